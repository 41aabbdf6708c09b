package veldaren;

import javax.swing.JComboBox;

/**
 * An editable combo box: typed text is taken as the selection.
 */
public class EditableCombo extends JComboBox {
    private static final long serialVersionUID = 1L;

    public EditableCombo() {
        setEditable(true);
    }

    @Override
    public void fireActionEvent() {
        super.fireActionEvent();
    }
}
