/*
 * Passes each action event unchanged to the owning ComboInputPanel's onAction method and keeps no
 * state of its own.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the owning panel.
 *
 */
class InputActionListener implements ActionListener {
    final ComboInputPanel owner;

    InputActionListener(ComboInputPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.onAction(e);
    }
}
