package jalrorio;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Combo entry: a list of known combos and a text field. Choosing a combo puts it into the field;
 * typing one and pressing Enter selects it in the list (adding it when new).
 */
public class ComboInputPanel extends JPanel {
    final JComboBox comboBox;
    final JTextField textField = new JTextField(16);

    public ComboInputPanel(Object[] combos) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        comboBox = new JComboBox(combos == null ? new Object[0] : combos);
        comboBox.setSelectedIndex(-1);
        comboBox.addActionListener(new ComboSelectionListener(this));
        textField.addActionListener(new InputActionListener(this));
        add(textField);
        add(comboBox);
    }

    void onAction(ActionEvent e) {
        String text = textField.getText() == null ? "" : textField.getText().trim();
        if (text.length() == 0) {
            return;
        }
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            if (text.equals(String.valueOf(comboBox.getItemAt(i)))) {
                comboBox.setSelectedIndex(i);
                return;
            }
        }
        comboBox.addItem(text);
        comboBox.setSelectedItem(text);
    }

    public String getText() {
        return textField.getText();
    }
}
