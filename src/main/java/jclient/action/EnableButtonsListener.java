/*
 * On any action event, enables both the first and second buttons of its window; nothing here
 * disables them again, and the event is not inspected.
 */
package jclient.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableButtonsListener implements ActionListener {
    final ActivatableWindow window;

    EnableButtonsListener(ActivatableWindow activatableWindow) {
        this.window = activatableWindow;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        ActivatableWindow.getFirstButton(this.window).setEnabled(true);
        ActivatableWindow.getSecondButton(this.window).setEnabled(true);
    }
}
