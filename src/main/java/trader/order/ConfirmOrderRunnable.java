/*
 * Runnable that OrderErrorHandler.sendOrder queues on the Swing event thread. It opens the general
 * order confirmation for the handler's order and preview result.
 */
package trader.order;

import jfix.OrderPreviewResult;

import trader.order.confirm.GeneralOrderConfirm;

class ConfirmOrderRunnable implements Runnable {

    final OrderPreviewResult id;
    final OrderErrorHandler owner;

    ConfirmOrderRunnable(OrderErrorHandler owner, OrderPreviewResult id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public void run() {
        // The handler's order fills both order arguments, no parent component is given, and the
        // listener wraps this runnable.
        GeneralOrderConfirm.confirmWithId(null,
                OrderErrorHandler.getOrder(owner),
                OrderErrorHandler.getOrder(owner),
                id,
                new OrderConfirmListener(this));
    }
}
