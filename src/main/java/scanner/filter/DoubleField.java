/*
 * Validates a numeric field as a decimal, using a DoubleFieldDocument and a DoubleFieldStyler for
 * its input.
 */
package scanner.filter;

import javax.swing.JComponent;

import trader.common.DisplayException;
import trader.common.document.TextInputField;

/**
 * A smart field that accepts decimal numbers.
 * @see AbstractNumberField
 */
public class DoubleField extends AbstractNumberField {
    DoubleField() {
    }


    DoubleField(String field, String name, String suffix) {
        super(field, name, suffix);
    }

    // Overrides
    @Override
    public String toString() {
        return "DoubleField: " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DoubleField && super.equals(o);
    }

    @Override
    TextInputField createInputField() {
        TextInputField rtn = new TextInputField(new DoubleFieldDocument(this, 0, false, false, true));
        rtn.setStyler(new DoubleFieldStyler(this, rtn));

        return rtn;
    }

    /**
     * Any text Double.parseDouble accepts passes, such as "1.5" or "2e3". Text such as "1,5"
     * raises a DisplayException tied to the owner component.
     */
    @Override
    void validate(String value, JComponent owner) throws DisplayException {
        try {
            Double.parseDouble(value);
        } catch (Exception e) {
            throw DisplayException.create(value, owner);
        }
    }
}
