package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArbComboListener implements ActionListener {
    final PopupContext owner;

    ArbComboListener(PopupContext context) {
        this.owner = context;
    }

    /**
     * Closes the popup before the handler acts, then reports the action as finished.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        owner.closePopup();
        owner.getHandler().onArbCombo();
        owner.getHandler().onPopupActionDone();

    }
}
