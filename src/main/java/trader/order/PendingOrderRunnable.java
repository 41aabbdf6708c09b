/*
 * Runnable that passes an order to an OrderConsumer and logs any Exception, so none escapes run.
 */
package trader.order;

import jclient.FixOrder;

import jutils.Log;

class PendingOrderRunnable implements Runnable {

    final OrderOwner owner;
    final FixOrder order;
    final OrderConsumer handler;

    PendingOrderRunnable(OrderOwner owner, FixOrder order, OrderConsumer consumer) {
        this.owner = owner;
        this.order = order;
        this.handler = consumer;
    }

    @Override
    public void run() {
        try {
            // With OrderEntry.ready false, an order whose details are done is skipped. With ready
            // true, the consumer is called.
            if (!OrderEntry.ready) {
                if (order.getDetails().isDone())
                    return;
            }

            handler.accept(order);
        } catch (Exception e) {
            Log.logException(e);
        }
    }
}
