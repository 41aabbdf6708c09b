package jalrorio;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * Helpers of the combo input panels that keep a text field in step with its combo box.
 */
public final class FieldUtils {
    private FieldUtils() {
    }

    /**
     * Sets the text unless the field already shows it, so no needless document events fire, and
     * puts the caret at the start.
     */
    public static void setText(JTextComponent field, String text) {
        if (field == null) {
            return;
        }
        String value = text == null ? "" : text;
        if (!value.equals(field.getText())) {
            field.setText(value);
        }
        field.setCaretPosition(0);
    }

    /** True when the combo box has a selected item. */
    public static boolean hasSelection(JComboBox box) {
        return box != null && box.getSelectedIndex() >= 0 && box.getSelectedItem() != null;
    }
}
