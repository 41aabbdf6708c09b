/*
 * Shows a field as a combo box filled from a list of ComboValue entries. The combo and its model
 * are built from m_values on the first createNode and reused afterwards. Each node selects the
 * filter's stored code or the list's default, and moves the item listener to the new
 * ComboFieldEditor.
 */
package scanner.filter;

import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import veldaren.ComboBoxDecorator;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import trader.common.ui.ComboModel;

/**
 * A smart field that provides drop-down value combo box.
 */
public class ComboField extends AbstractField {
    /**
     * Not transient, so it is part of the field's stored definition, unlike the component.
     */
    private ComboValues m_values;


    public ComboValues getValues() {
        return m_values;
    }


    static ComboValues valuesOf(ComboField field) {
        return field.m_values;
    }


    public void setValues(ComboValues values) {
        m_values = values;
    }


    public ComboField() {
    }


    ComboField(ComboValues values, String id, String name, String suffix) {
        super(id, name, suffix);
        m_values = values;
    }


    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ComboField)) {
                return false;
            } else {
                ComboField f = (ComboField)o;
                // Adds element-by-element list equality of the values to the base comparison.
                return super.equals(o) && Log.areEqual(m_values, f.m_values);
            }
        } else {
            return true;
        }
    }


    @Override
    public String toString() {
        return "ComboField: " + super.toString() + ", m_values [" + m_values + "]";
    }


    @Override
    public boolean hasContent() {
        // A combo field with no values has no content, even when code and name are set.
        return m_values != null && m_values.size() > 0 && super.hasContent();
    }


    @Override
    public final FilterNode createNode(FilterBuilder owner, AdvancedFilter filter, FilterController l) {
        Component c = getComponent();

        if (c == null) {
            // The model is built only here, so a later setValues does not change an already built
            // combo.
            c = new ComboBoxDecorator(new ComboModel(m_values));
            setComponent(c);
        }

        JComboBox combo = (JComboBox)c;

        // Tooltip
        if (getSuffix() != null) {
            combo.setToolTipText(getSuffix());
        }

        // Select the stored value, or the default one
        ComboValue value = null;
        // Example: stored code "X" with no matching entry falls back to the default. With no
        // default either, the combo keeps its previous selection.
        String storedCode = filter.getValue(getCode());

        if (storedCode != null) {
            value = m_values.findByCode(storedCode);
        }

        if (value == null) {
            value = m_values.getDefault();
        }

        if (value != null) {
            combo.setSelectedItem(value);
        }

        // Now create the new editor
        ComboFieldEditor ed = new ComboFieldEditor(this, getComponent(), this, combo);

        // Now add the listener, replacing one left from an earlier node
        for (ItemListener il : combo.getItemListeners()) {
            if (il instanceof ComboFieldListener) {
                combo.removeItemListener(il);
            }
        }
        combo.addItemListener(new ComboFieldListener(this, l, ed));

        // And return it
        return ed;
    }
}
