package scanner.filter;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import trader.common.DisplayException;

/**
 * On each picked date, validates, builds the filter, lets the node write its value, then applies.
 * A DisplayException skips the apply and calls onInvalid.
 */
class DateFieldListener implements ChangeListener {
    DateFieldListener(DateField field, FilterController controller, FilterNode component) {
        this.dateField = field;
        this.controller = controller;
        this.component = component;
    }

    public void stateChanged(ChangeEvent e) {
        try {
            dateField.validate();
            AdvancedFilter filter = controller.buildFilter();
            component.apply(filter);
            controller.applyFilter(filter);
        } catch(DisplayException ex) {
            controller.onInvalid();
        }
    }

    final DateField dateField;
    final FilterController controller;
    final FilterNode component;
}
