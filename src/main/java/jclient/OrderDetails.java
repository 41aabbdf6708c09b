package jclient;

import jutils.DateTimeValue;

/**
 * <h3>Description:</h3>
 * The details of an order as the blotter reads them: when it was received, and the OMS destination
 * (routed entity and its type) it was routed to, kept in the order's attributes.
 */
public class OrderDetails {
    private final FixOrder order;

    public OrderDetails(FixOrder order) {
        this.order = order;
    }

    /** The order's transact time; null before the server reported one. */
    public DateTimeValue getReceiptTime() {
        return order.getTransactTime() == 0 ? null : new DateTimeValue(order.getTransactTime());
    }

    /** Whether the order was routed to an OMS destination. */
    public boolean isRouted() {
        String entity = getDestination();
        return entity != null && entity.length() > 0;
    }

    /** The name of the user, workgroup or desk the order was routed to. */
    public String getDestination() {
        return order.getAttributes().getRoutedEntity();
    }

    public String getRoutedEntityType() {
        return order.getAttributes().getRoutedEntityType();
    }

    /** The order's type; null while the order has none. */
    public syvivio.OrderType getOrderType() {
        String code = order.getOrderType();
        return code == null || code.length() == 0 ? null : syvivio.OrderType.fromFixString(code);
    }

    /** Sets the order's reference text (kept in its attributes). */
    public void setOrderRef(String ref) {
        order.getAttributes().setOrderRef(ref);
    }

    /** Sets the name of the user the order is entered for (kept in its attributes). */
    public void setUserName(String userName) {
        order.getAttributes().set("UserName", userName);
    }

    /** The order is done: cancelled or filled in full. */
    public boolean isDone() {
        return order.isFinished();
    }

    /** No margin preview is asked for a what-if copy itself. */
    public boolean isWhatIfDisabled() {
        return order.isWhatIf();
    }
}
