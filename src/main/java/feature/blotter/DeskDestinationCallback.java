/*
 * Destination listener, marked not required, that fills the dialog with the model's route once
 * destinations arrive, passing null as the first init argument.
 */
package feature.blotter;

import feature.destination.DestinationListener;
import feature.destination.DestinationModel;

class DeskDestinationCallback extends DestinationListener
{
    final DestinationDialog dialog;
    final BlotterTableController controller;
    
    DeskDestinationCallback(final BlotterTableController controller, final DestinationDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }
    
    @Override
    public boolean isRequired() {
        return false;
    }
    
    @Override
    public void onDestinations(final DestinationModel model) {
        this.dialog.init(null, model.getRoute());
    }
}
