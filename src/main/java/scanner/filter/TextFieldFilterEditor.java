package scanner.filter;

import java.awt.Component;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNodeBase;
import trader.common.DisplayException;
import javax.swing.JTextField;

/**
 * Node of a StringField: puts the typed text under the field's property; empty text clears it.
 */
class TextFieldFilterEditor extends FilterNodeBase {
    TextFieldFilterEditor(StringField field, Component owner, AbstractField f, JTextField input) {
        super(owner, f);
        stringField = field;
        this.input = input;
    }

    public void apply(AdvancedFilter filter) throws DisplayException {
        filter.put(stringField.getProperty(), input.getText());
    }

    public void clear() {
        input.setText(null);
    }

    final StringField stringField;
    final JTextField input;
}
