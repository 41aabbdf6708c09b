package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetPopupListener implements ActionListener {
    final PopupContext owner;

    ResetPopupListener(PopupContext context) {
        owner = context;
    }

    /**
     * Closes the popup first, then leaves combo mode, and only then reports the popup action as
     * finished.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.closePopup();
        owner.getHandler().setComboMode(false);
        owner.getHandler().onPopupActionDone();
    }
    
}
