package jclient;

import jexec.OrderRejection;

/**
 * <h3>Description:</h3>
 * Processor of the definitions needed to rebuild an order the server rejected; it keeps the
 * rejection, which a newer rejection of the same session replaces.
 */
public abstract class RejectionProcessor implements SecDefProcessor {
    private OrderRejection rejection;

    protected RejectionProcessor(OrderRejection rejection) {
        this.rejection = rejection;
    }

    public OrderRejection getRejection() {
        return rejection;
    }

    public void setRejection(OrderRejection rejection) {
        this.rejection = rejection;
    }

    /** Sends the rejected order again on the given contract; the callback hears whether it went. */
    protected void submit(OrderContext context, trader.common.data.DataCallback callback) {
        FixOrder order = new FixOrder(rejection, true, context);
        if (getContext().getOrderManager().send(order)) {
            callback.onOrder(context);
        } else {
            callback.onError("order " + order.getOrderId() + " could not be sent");
        }
    }

    protected TradingClient getContext() {
        return TradingClient.getInstance();
    }

    public void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
    }
}
