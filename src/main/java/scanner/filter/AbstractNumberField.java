/*
 * Builds a text input for a numeric field and checks its text. createNode creates the input once
 * through the subclass's createInputField, then on each call loads the filter's stored value,
 * wraps it in a NumberFieldEditor and attaches fresh listeners. The validate methods parse the
 * displayed text through the subclass's parser.
 */
package scanner.filter;

import java.awt.Component;

import javax.swing.JComponent;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import trader.common.DisplayException;
import trader.common.document.TextInputField;

/**
 * Abstract base class that implements common functionality shared by fields that
 * accept numbers: IntField and DoubleField
 * @see IntField and DoubleField
 */
public abstract class AbstractNumberField extends AbstractField {
    /**
     * Called only on the first createNode, while no component is stored yet.
     */
    abstract TextInputField createInputField();

    abstract void validate(String value, JComponent component) throws DisplayException;


    void checkValue(String value, JComponent component) throws DisplayException {
        validate(value, component);
    }


    /** Checks the text the input field shows; empty text passes. */
    @Override
    public void validate() throws DisplayException {
        // Empty text is not checked, so a blank field never raises an error.
        Component c = getComponent();
        if (c instanceof TextInputField && jutils.Log.isNotEmpty(((TextInputField)c).getText())) {
            validate(((TextInputField)c).getText(), (JComponent)c);
        }
    }


    AbstractNumberField() {
    }


    AbstractNumberField(String field, String name, String suffix) {
        super(field, name, suffix);
    }


    @Override
    public final FilterNode createNode(FilterBuilder owner, AdvancedFilter filter, FilterController l) {
        Component c = getComponent();

        if (c == null) {
            c = createInputField();
            setComponent(c);
        }

        TextInputField inputField = (TextInputField)c;
        if (getSuffix() != null) {
            inputField.setToolTipText(getSuffix());
        }

        inputField.setColumns(1);
        // Shows the text the filter holds for this field's code, replacing whatever an earlier
        // node left in the reused input.
        inputField.setText(filter.getValue(getCode()));
        FilterNode node = new NumberFieldEditor(this, inputField, this, inputField);
        // Replaces the adapters of any earlier node on this reused input.
        addListeners(inputField, node, l);

        return node;
    }
}
