/*
 * Action created with a text label; performing it calls apply on its settings dialog and ignores
 * the event itself.
 */
package jutils;

import java.awt.event.ActionEvent;

class ApplyAction extends trader.action.TaggedAction {
    final SettingsDialog owner;
    
    ApplyAction(SettingsDialog dialog, String label) {
        super(label);
        owner = dialog;
        
    }
    
    @Override
    public void performAction(ActionEvent event) {
        owner.apply();
    }
}
