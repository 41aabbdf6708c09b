package jalrorio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Field focus listener that notifies the field's owner when the text
 * changed while the field had focus.
 */
class UnderlyingFieldFocusListener extends FocusAdapter {
    final NumberField field;
    /**
     * Starts empty, so a focus loss without an earlier gain compares against "".
     */
    String lastValue="";

    UnderlyingFieldFocusListener(final NumberField field) {
        this.field = field;
    }

    public void focusGained(FocusEvent e) {
        // Store value
        lastValue = field.getEditText();
    }

    public void focusLost(FocusEvent e) {
        // Only a real text difference marks the owner changed; retyping the same text does not.
        if (lastValue.equals(field.getEditText())) {
            return;
        }
        NumberField.getOwner(field).setChanged(true);
    }
}
