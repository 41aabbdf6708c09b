/*
 * Shows the given combos in a scrolling list and mirrors the selected one's text into a read-only
 * field below it, through a selection listener built on this panel.
 */
package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * A list of combos with a read-only text field showing the selected one (empty while nothing is
 * selected).
 */
public class ComboListPanel extends JPanel {
    final JList list;
    final JTextField textField = new JTextField(16);

    public ComboListPanel(Object[] combos) {
        super(new BorderLayout(0, 4));
        // A null array gives an empty list rather than failing.
        list = new JList(combos == null ? new Object[0] : combos);
        textField.setEditable(false);
        list.addListSelectionListener(new ListSelectionForwarder(this));
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(textField, BorderLayout.SOUTH);
    }

    void selectionChanged() {
        Object selected = list.getSelectedValue();
        // Clearing the selection leaves no selected value, so the field is emptied rather than
        // showing "null".
        FieldUtils.setText(textField, selected == null ? "" : selected.toString());
    }

    public String getText() {
        return textField.getText();
    }
}
