/*
 * Listener for the confirm check box of a BaseOrderConfirm. It toggles one button according to the
 * confirmation's kind: the primary button for kind 0 and the alternate button for kind 1. Any
 * other kind changes nothing. The chosen button is enabled only while the check box is unchecked.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class StateButtonListener implements ActionListener {
    final BaseOrderConfirm owner;
    
    StateButtonListener(BaseOrderConfirm son) {
        owner = son;
    }

    public void actionPerformed(ActionEvent event) {
        int i = this.owner.getConfirmation().getKind();
        if (i == 0) {
            JButton button = BaseOrderConfirm.getPrimaryButton(owner);
            boolean flag = BaseOrderConfirm.getConfirmCheckBox(owner).isSelected();
            flag = !flag;
            button.setEnabled(flag);
            return;
        }
        // Reads the kind again instead of reusing the first value; the kind 1 branch is reached
        // only when kind 0 did not match.
        int j = owner.getConfirmation().getKind();
        if (j == 1) {
            JButton button = BaseOrderConfirm.getAlternateButton(owner);
            boolean flag = BaseOrderConfirm.getConfirmCheckBox(owner).isSelected();
            flag = !flag;
            button.setEnabled(flag);
        }
    }
}
