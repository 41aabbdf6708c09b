package scanner.filter;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.Log;
import trader.common.DisplayException;
import trader.common.document.TextInputField;

/**
 * Draws the state of a IntField's input: red text while the typed value does not validate, the
 * normal colour otherwise. It follows every change of the field's document.
 */
class IntFieldStyler implements DocumentListener {
    IntFieldStyler(IntField field, TextInputField input) {
        this.field = field;
        this.input = input;
        this.normal = input.getForeground();
        input.getDocument().addDocumentListener(this);
    }

    void restyle() {
        String text = input.getText();
        boolean valid = true;
        if (Log.isNotEmpty(text)) {
            try {
                field.validate(text, input);
            } catch (DisplayException e) {
                valid = false;
            }
        }
        input.setForeground(valid ? normal : Color.RED);
    }

    public void insertUpdate(DocumentEvent e) {
        restyle();
    }

    public void removeUpdate(DocumentEvent e) {
        restyle();
    }

    public void changedUpdate(DocumentEvent e) {
    }

    final IntField field;
    final TextInputField input;
    final Color normal;
}
