/*
 * Waits for the destination directory, then passes it, the modified order and its rejection to the
 * controller's modify confirmation.
 */
package feature.blotter;

import feature.destination.DestinationListener;
import feature.destination.DestinationModel;

import jclient.FixOrder;

import jexec.OrderRejection;

/**
 * Waits for the destination directory, then asks to confirm the modification of an OMS ticket.
 */
class ModifyDestinationCallback extends DestinationListener
{
    final BlotterController controller;
    final FixOrder order;
    final OrderRejection rejection;

    ModifyDestinationCallback(final BlotterController controller, final FixOrder order, final OrderRejection rejection)
    {
        this.controller = controller;
        this.order = order;
        this.rejection = rejection;
    }

    public void onDestinations(final DestinationModel model)
    {
        // The model is not checked for null here, unlike in the manual route callback; it reaches
        // accessConfirmModify as it arrives.
        BlotterController.accessConfirmModify(this.controller, this.order, this.rejection, model);
    }
}
