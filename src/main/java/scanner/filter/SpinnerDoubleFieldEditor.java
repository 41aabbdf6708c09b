/*
 * Moves a spinner's text into the filter under the spinner field's property, and empties the
 * spinner on clear.
 */
package scanner.filter;

import java.awt.Component;

import veldaren.spinner.SpinnerControl;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNodeBase;
import trader.common.DisplayException;

class SpinnerDoubleFieldEditor extends FilterNodeBase {
    SpinnerDoubleFieldEditor(SpinnerDoubleField field, Component owner, AbstractField f, SpinnerControl spinner) throws DisplayException {
        super(owner, f);
        spinnerField = field;
        this.spinner = spinner;
    }

    /* (non-Javadoc)
     * @see scanner.filter.ui.FilterNode#apply(scanner.AdvancedFilter)
     */
    public void apply(AdvancedFilter filter) throws DisplayException {
        String temp = spinner.getText();
        // Empty text skips the numeric check and is stored as-is; "12.5" passes, while "abc"
        // throws before put, leaving the filter unchanged.
        if(Log.isNotEmpty(temp)) {
            spinnerField.validateValue(temp, spinner);
        }
        filter.put(spinnerField.getProperty(), temp);
    }

    public void clear() {
        spinner.setText(null);
    }

    final SpinnerControl spinner;
    final SpinnerDoubleField spinnerField;
}
