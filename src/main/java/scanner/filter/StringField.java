/*
 * Edits a property as free text: each node build reuses or creates one text input, loads it with
 * the filter's current value, wraps it in an editor and attaches the controller's listeners.
 */
package scanner.filter;

import java.awt.Component;

import javax.swing.JTextField;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import trader.common.document.TextInputField;

public class StringField extends AbstractField {
    StringField() {}

    StringField(String property, String description, String tooltip) {
        super(property, description, tooltip);
    }

    @Override
    public String toString() {
        return "StringField: " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof StringField) && super.equals(o);
    }

    /* (non-Javadoc)
     * @see scanner.filter.AbstractField#createNode(scanner.filter.FilterBuilder, scanner.AdvancedFilter, scanner.filter.FilterController)
     */
    @Override
    public final FilterNode createNode(FilterBuilder filterBuilder, AdvancedFilter filter, FilterController controller) {
        if(getComponent() == null) {
            /* create a text field */
            setComponent(TextInputField.create(8, false));
        }

        // The cast requires any component set on this field to be a TextInputField.
        JTextField field = (TextInputField) getComponent();
        if(getTooltip() != null) {
            field.setToolTipText(getTooltip());
        }
        // Reloaded on every build so a reused text input shows the filter's value, not leftover
        // typing.
        field.setText(filter.getValue(getProperty()));
        TextFieldFilterEditor ret = new TextFieldFilterEditor(this, field, this, field);

        installListeners(field, ret, controller);
        return ret;
    }
}
