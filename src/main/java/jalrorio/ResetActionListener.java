/*
 * Action listener that calls ComboOrderPanel.reset on its owner, returning without resetting while
 * ComboOrderPanel.isBusy reports the owner busy.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
    final ComboOrderPanel owner;
    ResetActionListener(ComboOrderPanel owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent e) {
        if (ComboOrderPanel.isBusy(owner)) {
            return;
        }
        ComboOrderPanel.reset(owner);
    }
}
