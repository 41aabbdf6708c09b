/*
 * On each combo action, it reads the owner combo's current selected index and passes that index,
 * together with the event, to the owner's handler.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener implements ActionListener {
    final ComboHost owner;

	ComboSelectionListener(ComboHost owner) {
        this.owner = owner;
    }

	public void actionPerformed(ActionEvent e) {
        ComboHost.getHandler(owner)
            .itemSelected(e, ComboHost.getComboBox(owner).getSelectedIndex());
    }
}
