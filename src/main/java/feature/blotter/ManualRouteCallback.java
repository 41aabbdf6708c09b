/*
 * Receives the destination directory's answer for one order and hands order, directory and routing
 * callback to the controller's destination resolution; without a directory, routing fails at once.
 */
package feature.blotter;

import feature.destination.DestinationListener;
import feature.destination.DestinationModel;

import jclient.FixOrder;

/**
 * For OMS users without auto routing: once the directory answers, the user picks the destination.
 */
class ManualRouteCallback extends DestinationListener
{
    final BlotterController controller;
    final FixOrder order;
    final RoutingCallback callback;

    ManualRouteCallback(final BlotterController controller, final FixOrder order, final RoutingCallback callback)
    {
        this.controller = controller;
        this.order = order;
        this.callback = callback;
    }

    public void onDestinations(final DestinationModel model)
    {
        // A null model means no directory came back, so onError ends routing and no resolution is
        // tried.
        if (model == null) {
            this.callback.onError();
            return;
        }
        BlotterController.accessResolveDestinations(this.controller, this.order, model, this.callback);
    }
}
