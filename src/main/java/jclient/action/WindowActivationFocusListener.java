/*
 * Requests focus for its window each time that window is activated; every other window event keeps
 * WindowAdapter's empty default.
 */
package jclient.action;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowActivationFocusListener extends WindowAdapter {
    final ActivatableWindow window;

    WindowActivationFocusListener(ActivatableWindow window) {
        this.window = window;
    }

    @Override
    public void windowActivated(WindowEvent windowEvent) {
        this.window.requestFocus();
    }
}
