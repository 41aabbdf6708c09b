/*
 * Links a combo box to a combo field: apply stores the selected entry's code under the field's
 * property, and clear resets the box to the field's default entry.
 */
package scanner.filter;

import java.awt.Component;

import javax.swing.JComboBox;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNodeBase;
import trader.common.DisplayException;

class ComboFieldEditor extends FilterNodeBase {
    ComboFieldEditor(ComboField field, Component owner, AbstractField f, JComboBox comboBox) {
        super(owner, f);
        comboField = field;
        this.comboBox = comboBox;
    }

    /* (non-Javadoc)
     * @see scanner.filter.ui.FilterNode#apply(scanner.AdvancedFilter)
     */
    public void apply(AdvancedFilter filter) throws DisplayException {
        ComboValue value = (ComboValue) comboBox.getSelectedItem();
        // With nothing selected the property is stored as null; selected items must be ComboValue
        // instances for the cast.
        filter.put(comboField.getProperty(), (value == null) ? null : value.getCode());
    }

    public void clear() {
        ComboValue defaultSelection = ComboField.valuesOf(comboField).getDefault();
        if(defaultSelection != null) {
            comboBox.setSelectedItem(defaultSelection);
        } else if(ComboField.valuesOf(comboField).size() > 0) {
            comboBox.setSelectedIndex(0);
        }

    }

    final JComboBox comboBox;
    final ComboField comboField;
}
