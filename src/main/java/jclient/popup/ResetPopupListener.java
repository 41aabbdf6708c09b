/*
 * Closes the combo popup, turns the handler's combo mode off with setComboMode(false), then
 * reports completion through onPopupActionDone.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetPopupListener implements ActionListener {
    final ComboPopupMenu owner;

    ResetPopupListener(ComboPopupMenu menu) {
        owner = menu;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.closePopup();
        owner.getHandler().setComboMode(false);
        owner.getHandler().onPopupActionDone();
    }
    
}
