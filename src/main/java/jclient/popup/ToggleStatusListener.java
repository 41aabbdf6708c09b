/*
 * On each menu action, makes the status shown in the main frame's status bar visible, reaching the
 * frame through the owning menu's client.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleStatusListener implements ActionListener {
    final StatusBarPopupMenu owner;

    ToggleStatusListener(StatusBarPopupMenu menu) {
        owner = menu;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        owner.getClient().getMainFrame().getStatusBar().setStatusVisible(true);
    }
}
