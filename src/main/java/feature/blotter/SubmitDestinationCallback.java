package feature.blotter;

import feature.destination.DestinationListener;
import feature.destination.DestinationModel;

import jclient.FixOrder;

/**
 * Waits for the destination directory, then asks to confirm the received OMS ticket.
 */
class SubmitDestinationCallback extends DestinationListener
{
    final BlotterController controller;
    final FixOrder order;

    SubmitDestinationCallback(final BlotterController controller, final FixOrder order)
    {
        this.controller = controller;
        this.order = order;
    }

    public void onDestinations(final DestinationModel model)
    {
        BlotterController.accessConfirmSubmit(this.controller, this.order, model);
    }
}
