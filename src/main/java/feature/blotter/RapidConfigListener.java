/*
 * Action listener that forwards every event to the rapid-configuration handler of the controller's
 * view toolbar listener; the event itself is not read.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RapidConfigListener implements ActionListener
{
    final BlotterTableController controller;
    
    RapidConfigListener(final BlotterTableController controller) {
        this.controller = controller;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.controller.getView().getToolbarListener().onRapidConfiguration();
    }
}
