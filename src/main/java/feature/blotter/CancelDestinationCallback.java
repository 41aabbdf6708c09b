/*
 * Defers the cancel confirmation until the destination directory delivers its model, then hands
 * the order, its rejection and that model to the controller.
 */
package feature.blotter;

import feature.destination.DestinationListener;
import feature.destination.DestinationModel;

import jclient.FixOrder;

import jexec.OrderRejection;

/**
 * Waits for the destination directory, then asks to confirm the cancellation of an OMS ticket.
 */
class CancelDestinationCallback extends DestinationListener
{
    final BlotterController controller;
    final FixOrder order;
    final OrderRejection rejection;

    CancelDestinationCallback(final BlotterController controller, final FixOrder order, final OrderRejection rejection)
    {
        this.controller = controller;
        this.order = order;
        this.rejection = rejection;
    }

    public void onDestinations(final DestinationModel model)
    {
        // The model is forwarded unchanged, without a null check, to the controller's confirm
        // step.
        BlotterController.accessConfirmCancel(this.controller, this.order, this.rejection, model);
    }
}
