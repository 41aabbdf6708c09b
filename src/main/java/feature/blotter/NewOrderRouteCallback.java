package feature.blotter;

import jclient.FixOrder;

/**
 * Once a new order without destination is routed (its destination is set), it is sent through
 * cancelAndReplace like an order that came with one.
 */
class NewOrderRouteCallback implements RoutingCallback
{
    final BlotterController controller;
    final FixOrder order;
    final FixOrder copy;
    final OrderCallback callback;

    NewOrderRouteCallback(final BlotterController controller, final FixOrder order, final FixOrder copy, final OrderCallback callback)
    {
        this.controller = controller;
        this.order = order;
        this.copy = copy;
        this.callback = callback;
    }

    public boolean canRoute()
    {
        return true;
    }

    public void onSuccess()
    {
        this.controller.cancelAndReplace(this.copy, new NewOrderReplaceCallback(this.controller, this.order, this.copy, this.callback));
    }

    public void onError()
    {
        if (this.callback != null) {
            this.callback.onError();
        }
    }
}
