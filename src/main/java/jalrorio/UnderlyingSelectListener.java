/*
 * Action listener for UnderlyingSelectPanel: on each action it reads the combo box selection and,
 * when there is one, writes its toString text with FieldUtils.setText.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the combo box selection into the owner's text field.
 */
class UnderlyingSelectListener implements ActionListener {
    final UnderlyingSelectPanel owner;
    UnderlyingSelectListener(UnderlyingSelectPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.comboBox.getSelectedItem() == null) {
            return;
        }
        FieldUtils.setText(owner.textField, owner.comboBox.getSelectedItem().toString());
    }
}
