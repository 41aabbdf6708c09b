/*
 * Handles the Delete item of the tab popup by removing the tab whose title is currently selected
 * in the panel that owns the popup.
 */
package renretec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteActionListener implements ActionListener {
    final TabPopupMenu owner;

    DeleteActionListener(TabPopupMenu owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        this.owner.owner.removeTab(this.owner.owner.getSelectedTitle());
    }
}
