package jfix;

/** Cancel request (type 'F') for an order. */
public class OrderCancelRequest extends FixMessage {
    public OrderCancelRequest(jclient.FixOrder order) {
        super('F');
        set(41, String.valueOf(order.getOrderId()));
        set(11, String.valueOf(order.getOrderId()));
        set(55, order.getSymbol());
    }
}
