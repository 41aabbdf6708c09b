package scanner.filter;

import java.awt.Component;

import javax.swing.JComboBox;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNodeBase;
import trader.common.DisplayException;

/**
 * Node of a TripleComboField: writes the chosen levels as one pipe-separated path ("a|b|c"), the
 * form TripleComboBoxes reads back. A level left on its "any" entry ends the path; the "same"
 * entry (index 1 while loading) is written as SAME. Nothing chosen stores null.
 */
class TripleComboFilterEditor extends FilterNodeBase {
    TripleComboFilterEditor(TripleComboField field, Component owner, AbstractField f) {
        super(owner, f);
        tripleField = field;
    }

    public void apply(AdvancedFilter filter) throws DisplayException {
        TripleComboBoxes boxes = tripleField.getHelper();
        if (boxes == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        JComboBox[] combos = { boxes.getFirstCombo(), boxes.getSecondCombo(), boxes.getThirdCombo() };
        for (int i = 0; i < combos.length; i++) {
            int idx = combos[i].getSelectedIndex();
            if (idx <= 0 || !combos[i].isEnabled() && i > 0) {
                break;
            }
            if (sb.length() > 0) {
                sb.append(TripleComboField.SEPARATOR);
            }
            sb.append(idx == 1 && tripleField.isLoading() ? AbstractField.SAME_VALUE : String.valueOf(combos[i].getSelectedItem()));
        }
        filter.put(tripleField.getProperty(), sb.length() == 0 ? null : sb.toString());
    }

    public void clear() {
        TripleComboBoxes boxes = tripleField.getHelper();
        if (boxes != null && boxes.getFirstCombo().getItemCount() > 0) {
            boxes.getFirstCombo().setSelectedIndex(0);
        }
    }

    final TripleComboField tripleField;
}
