package jalrorio;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A list with a read-only text field showing its selection (empty while nothing is selected).
 */
public class ComboTextPanel extends JPanel {
    final JComboBox comboBox;
    final JTextField textField = new JTextField(16);

    public ComboTextPanel(Object[] items) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        comboBox = new JComboBox(items == null ? new Object[0] : items);
        textField.setEditable(false);
        comboBox.addActionListener(new ComboTextSyncListener(this));
        add(comboBox);
        add(textField);
    }

    public String getText() {
        return textField.getText();
    }
}
