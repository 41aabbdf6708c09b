/*
 * Closes the owning combo popup, then calls its handler's onArbCombo and finally
 * onPopupActionDone, so the handler hears of completion only after the action ran.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArbComboListener implements ActionListener {
    final ComboPopupMenu owner;

    ArbComboListener(ComboPopupMenu menu) {
        this.owner = menu;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.closePopup();
        owner.getHandler().onArbCombo();
        owner.getHandler().onPopupActionDone();

    }
}
