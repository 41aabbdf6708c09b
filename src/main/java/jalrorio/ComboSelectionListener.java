/*
 * Copies the text of the owner's selected combo item into its text field through
 * FieldUtils.setText, and does nothing when no item is selected.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener implements ActionListener{
    final ComboInputPanel owner;
    ComboSelectionListener(ComboInputPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        if (owner.comboBox.getSelectedItem() == null) {
            return;
        }

        String combo = owner.comboBox.getSelectedItem().toString();
        FieldUtils.setText(owner.textField, combo);
    }
}
