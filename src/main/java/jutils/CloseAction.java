/*
 * Action created from a field tag; performing it closes its settings dialog, and the event passed
 * in is not used.
 */
package jutils;

import java.awt.event.ActionEvent;

import trader.common.tag.FieldTag;

class CloseAction extends trader.action.TaggedAction {
    final SettingsDialog owner;
    
    CloseAction(SettingsDialog dialog, FieldTag tag) {
        super(tag);
        owner = dialog;
        
    }
    
    @Override
    public void performAction(ActionEvent event) {
        owner.close();
    }
}
