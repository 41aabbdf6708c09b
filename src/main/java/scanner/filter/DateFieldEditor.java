/*
 * Links a date picker to a date field: apply checks the picker's text and stores it under the
 * field's property, and clear empties the picker.
 */
package scanner.filter;

import feature.date.DatePicker;

import java.awt.Component;

import jutils.DateUtil;
import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNodeBase;
import trader.common.DisplayException;

class DateFieldEditor extends FilterNodeBase {
    DateFieldEditor(DateField field, Component owner, AbstractField f, DatePicker picker) {
        super(owner, f);
        dateField = field;
        dateSelector = picker;
    }

    /* (non-Javadoc)
     * @see scanner.filter.ui.FilterNode#apply(scanner.AdvancedFilter)
     */
    public void apply(AdvancedFilter filter) throws DisplayException {
        String dateString = dateSelector.getText();
        // Empty text skips both checks and is stored as-is; a failing check throws before put, so
        // the filter keeps its earlier value.
        if(Log.isNotEmpty(dateString)) {
            if(!DateUtil.isDate(dateString)) {
                // Text that is not a date is rejected first, so the past-date check only sees
                // parseable dates.
                throw DisplayException.invalidValue(dateString, dateSelector.getTextComponent());
            }

            // Past dates are rejected only where the field disallows them.
            boolean ok = (!DateField.disallowsPast(dateField)) || DateUtil.isNotPast(dateString);
            if(!ok) {
                {
                    throw DisplayException.forMessage("Past_Expire_Date", dateSelector.getTextComponent());
                }
            }
        }
        filter.put(dateField.getProperty(), dateString);
    }

    public void clear() {
        dateSelector.setText(null);
    }

    final DateField dateField;
    final DatePicker dateSelector;
}
