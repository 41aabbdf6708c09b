/*
 * Runs the controller's destination selection for an order on the thread it is posted to and
 * reports the result to the routing callback.
 */
package feature.blotter;

import java.util.List;

import feature.destination.DestinationModel;

import jclient.FixOrder;

/**
 * On the Swing thread: lets the user pick one of the contract's destinations for the order.
 */
class DestinationChooser implements Runnable
{
    final BlotterController controller;
    final FixOrder order;
    final DestinationModel destinations;
    final List list;
    final RoutingCallback callback;

    DestinationChooser(final BlotterController controller, final FixOrder order, final DestinationModel destinations, final List list, final RoutingCallback callback)
    {
        this.controller = controller;
        this.order = order;
        this.destinations = destinations;
        this.list = list;
        this.callback = callback;
    }

    public void run()
    {
        // selectDestination's boolean result picks the callback: true leads to onSuccess, false to
        // onError.
        if (this.controller.selectDestination(this.order, this.destinations, this.list)) {
            this.callback.onSuccess();
        }
        else {
            this.callback.onError();
        }
    }
}
