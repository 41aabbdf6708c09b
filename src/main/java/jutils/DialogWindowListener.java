/*
 * Listens to a dialog that holds an option pane: closing the window sets the pane's value to null,
 * and the first focus gain selects the pane's initial value.
 */
package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

class DialogWindowListener extends WindowAdapter {
    final JOptionPane pane;
    private boolean focusHandled = false;
    DialogWindowListener(JOptionPane pane_) {
        pane = pane_;
    }
    
    @Override
    public void windowClosing(WindowEvent we) {
        pane.setValue(null);
    }
    
    @Override
    public void windowGainedFocus(WindowEvent we) {
        if (!focusHandled) {
            pane.selectInitialValue();
        }
        // Set after the first focus event, so later focus gains leave the user's selection alone.
        focusHandled = true;
    }
}
