package jalrorio;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Underlying choice: a list of underlyings and a field that takes the chosen one (and can be
 * typed into).
 */
public class UnderlyingSelectPanel extends JPanel {
    final JComboBox comboBox;
    final JTextField textField = new JTextField(10);

    public UnderlyingSelectPanel(Object[] underlyings) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        comboBox = new JComboBox(underlyings == null ? new Object[0] : underlyings);
        comboBox.addActionListener(new UnderlyingSelectListener(this));
        add(textField);
        add(comboBox);
    }

    public String getUnderlying() {
        return textField.getText() == null ? "" : textField.getText().trim();
    }
}
