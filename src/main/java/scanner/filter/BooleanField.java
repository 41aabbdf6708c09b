/*
 * Shows a field as a pair of grouped radio buttons for true and false, stored in the filter as
 * "true" or as no value. The buttons are built lazily, placed in one panel on the first createNode
 * and reused afterwards. Each node resets the selection from the filter and moves the single
 * change listener on the true button to the new node.
 */
package scanner.filter;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.ScannerListItem;
import scanner.filter.ui.FilterNode;
import trader.common.ComponentFactory;
import trader.common.tag.TagLabels;
import trader.common.tag.TagRadioButton;

/**
 * A Boolean field that lets the user select between a TagRadioButton true or false state.
 * @see BooleanFieldEditor
 */
public class BooleanField extends AbstractField {

    // Fields 
    private static final String TRUE_TEXT = String.valueOf(true);
    /**
     * Transient and created on first access. The same instances are used by the panel, the
     * listener and the static accessors.
     */
    private transient JRadioButton trueButton, falseButton;

    // Construction
    public BooleanField() {
    }

    BooleanField(String field, String name, String suffix) {
        super(field, name, suffix);
    }

    // Overrides
    @Override
    public boolean equals(Object o) {
        return o instanceof BooleanField && super.equals(o);
    }

    @Override
    public String toString() {
        return "BooleanField: " + super.toString();
    }

    @Override
    public final FilterNode createNode(FilterBuilder owner, AdvancedFilter filter, FilterController l) {
        Component c = getComponent();

        if (c == null) {
            c = createPanel();
            c.setBackground(owner.getBackground());
            setComponent(c);
        }

        // Only the exact text "true" selects the true button. Any other value, including null,
        // selects the false button.
        getTrueButton().setSelected(TRUE_TEXT.equals(filter.getValue(getCode())));
        getFalseButton().setSelected(!TRUE_TEXT.equals(filter.getValue(getCode())));

        // Tooltips
        if (getSuffix() != null) {
            getTrueButton().setToolTipText(getSuffix());
            getFalseButton().setToolTipText(getSuffix());
        }

        FilterNode node = new BooleanFieldEditor(this, c, this);

        // Now add a listener, replacing any left by an earlier node
        for (ChangeListener old : getTrueButton().getChangeListeners()) {
            if (old instanceof BooleanFieldListener) {
                getTrueButton().removeChangeListener(old);
            }
        }
        // In the ButtonGroup, choosing either button changes the true button's state, so one
        // listener on it covers both.
        getTrueButton().addChangeListener(new BooleanFieldListener(this, l, node));

        return node;
    }


    private JRadioButton getFalseButton() {
        if (falseButton == null) {
            falseButton = new TagRadioButton(TagLabels.FALSE_LABEL);
        }

        return falseButton;
    }


    private JRadioButton getTrueButton() {
        if (trueButton == null) {
            trueButton = new TagRadioButton(TagLabels.TRUE_LABEL);
        }

        return trueButton;
    }


    static JRadioButton trueButtonOf(BooleanField field) {
        return field.getTrueButton();
    }


    static JRadioButton falseButtonOf(BooleanField field) {
        return field.getFalseButton();
    }


    /**
     * Gives "true" for true and null for false.
     */
    static String toValue(boolean b) {
        return toText(b);
    }


    /**
     * The ButtonGroup makes the two buttons mutually exclusive. It must be built before the panel
     * so both share one selection model.
     */
    private Component createPanel() {
        ButtonGroup grp = new ButtonGroup();
        grp.add(getTrueButton());
        grp.add(getFalseButton());

        // Now create the panel
        JPanel p = ComponentFactory.createPanel(2);
        p.add(getTrueButton());
        p.add(getFalseButton());
        return p;
    }


    /**
     * False maps to null, so a false value is stored as the absence of a value.
     */
    private static String toText(boolean b) {
        return b ? TRUE_TEXT : null;
    }


    /**
     * Parse the string representing a boolean value.
     *
     * @param value
     *            the string representing a boolean value
     * @return the text for true when the value evaluates as true, otherwise <code>null</code>
     */
    public static String parseValue(String value) {
        // Null or empty input becomes "" and other input is trimmed before parsing. For example "
        // true " returns "true" whenever ScannerListItem.parseBoolean accepts the trimmed text;
        // otherwise the result is null.
        if (Log.isNotEmpty(value)) {
            value = value.trim();
        } else {
            value = "";
        }

        return toText(ScannerListItem.parseBoolean(value));
    }
}
