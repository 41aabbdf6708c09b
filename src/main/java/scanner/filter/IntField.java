/*
 * Validates a numeric field as a whole number, using a LongFieldDocument and an IntFieldStyler for
 * its input.
 */
package scanner.filter;

import javax.swing.JComponent;

import trader.common.DisplayException;
import trader.common.document.TextInputField;

/**
 * A smart field that accepts only integers.
 * @see AbstractNumberField
 */
public class IntField extends AbstractNumberField {
    IntField() {
    }


    IntField(String field, String name, String suffix) {
        super(field, name, suffix);
    }

    // Overrides
    @Override
    public String toString() {
        return "IntField: " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntField && super.equals(o);
    }

    @Override
    TextInputField createInputField() {
        TextInputField rtn = new TextInputField(new LongFieldDocument(this, 0, true));
        rtn.setStyler(new IntFieldStyler(this, rtn));

        return rtn;
    }

    /**
     * Any value in the long range passes, e.g. "-42". Text such as "4.5" or "9223372036854775808"
     * raises a DisplayException tied to the field.
     */
    @Override
    void validate(String v, JComponent field) throws DisplayException {
        try {
            Long.parseLong(v);
        } catch (Exception e) {
            throw DisplayException.create(v, field);
        }
    }
}
