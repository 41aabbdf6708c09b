package feature.blotter;

import feature.destination.DestinationListener;
import feature.destination.DestinationModel;

import jclient.FixOrder;

/**
 * Routing with auto routing: an order that needs no routing (or no directory) goes on at once;
 * one that does is resolved against the directory's destinations.
 */
class DirectRouteCallback extends DestinationListener
{
    final BlotterController controller;
    final FixOrder order;
    final RoutingCallback callback;

    DirectRouteCallback(final BlotterController controller, final FixOrder order, final RoutingCallback callback)
    {
        this.controller = controller;
        this.order = order;
        this.callback = callback;
    }

    public void onDestinations(final DestinationModel model)
    {
        if (model == null || !BlotterController.requiresRouting(this.order)) {
            this.callback.onSuccess();
            return;
        }
        BlotterController.accessResolveDestinations(this.controller, this.order, model, this.callback);
    }
}
