/*
 * Action created from a field tag; each time it is performed, it fetches the controller from its
 * settings dialog and calls execute on it.
 */
package jutils;

import java.awt.event.ActionEvent;

import trader.common.tag.FieldTag;

class SettingsControllerAction extends trader.action.TaggedAction {
    final SettingsDialog owner;
    
    SettingsControllerAction(SettingsDialog dialog, FieldTag tag) {
        super(tag);
        owner = dialog;
    }
    
    @Override
    public void performAction(ActionEvent event) {
        SettingsDialog.getController(owner).execute();
    }
}
