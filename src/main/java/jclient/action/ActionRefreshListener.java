/*
 * Relays every action event to ActivatableWindow.refresh for the window it was built with; the
 * event's contents are never read.
 */
package jclient.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRefreshListener implements ActionListener {
    final ActivatableWindow window;

    ActionRefreshListener(ActivatableWindow activatableWindow) {
        this.window = activatableWindow;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        ActivatableWindow.refresh(this.window);
    }
}
