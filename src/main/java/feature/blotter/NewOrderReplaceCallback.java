/*
 * Forwards the end of a cancel-replace to the caller's callback, one method for each outcome, so
 * the caller learns whether the new order went through.
 */
package feature.blotter;

import jclient.FixOrder;

/**
 * Passes the end of a new order's cancel-replace on to the caller of sendNewOrder.
 */
class NewOrderReplaceCallback implements OrderCallback
{
    final BlotterController controller;
    final FixOrder order;
    final FixOrder copy;
    final OrderCallback callback;

    NewOrderReplaceCallback(final BlotterController controller, final FixOrder order, final FixOrder copy, final OrderCallback callback)
    {
        this.controller = controller;
        this.order = order;
        this.copy = copy;
        this.callback = callback;
    }

    public void onComplete()
    {
        // The caller's callback is optional; when it is null the outcome is dropped without
        // notice.
        if (this.callback != null) {
            this.callback.onComplete();
        }
    }

    public void onError()
    {
        if (this.callback != null) {
            this.callback.onError();
        }
    }
}
