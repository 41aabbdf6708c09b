/*
 * Enables the dialog's cancel button only while its hide-message check box is unchecked, and
 * disables it while the box is checked.
 */
package trader.order.confirm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class SelectionEnabler implements ActionListener {
    final OptionExercisePreviewDialog owner;
    
    SelectionEnabler(OptionExercisePreviewDialog son) {
        owner = son;
    }

    public void actionPerformed(ActionEvent event) {
        JButton button = OptionExercisePreviewDialog.getCancelButton(owner);
        boolean flag = OptionExercisePreviewDialog.getHideMessageBox(owner).isSelected();
        flag = !flag;
        button.setEnabled(flag);
    }
}
