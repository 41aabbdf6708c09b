package scanner.filter;

import feature.date.DatePicker;

/**
 * The picker of a DateField. It keeps the field and the controller it reports to, so a picked date
 * is validated against the field's own rule before the filter is rebuilt.
 */
class DateFieldPicker extends DatePicker {
    DateFieldPicker(DateField field, FilterController controller) {
        this.field = field;
        this.controller = controller;
        if (field.getSuffix() != null) {
            setToolTipText(field.getSuffix());
        }
    }

    final DateField field;
    final FilterController controller;
}
