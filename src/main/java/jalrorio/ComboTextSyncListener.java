package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the combo box selection into the text field.
 *
 */
class ComboTextSyncListener implements ActionListener {
    final ComboTextPanel owner;

    ComboTextSyncListener(ComboTextPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Clear the field when nothing is selected
        if (!FieldUtils.hasSelection(owner.comboBox)) {
            owner.textField.setText("");
        } else {
            FieldUtils.setText(owner.textField, owner.comboBox.getSelectedItem().toString());
        }
    }
}
