/*
 * Action created with a text label that calls on3dButn on its settings dialog when performed,
 * ignoring the event.
 */
package jutils;

import java.awt.event.ActionEvent;

class ThreeDButtonAction extends trader.action.TaggedAction {
    final SettingsDialog owner;
    
    ThreeDButtonAction(SettingsDialog dialog, String label) {
        super(label);
        owner = dialog;
        
    }
    
    @Override
    public void performAction(ActionEvent event) {
        
        owner.on3dButn();
    }
}
