/*
 * Keeps the filter in step with a boolean field: on each state change of its control, the field is
 * validated, rebuilt into a filter and applied.
 */
package scanner.filter;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import trader.common.DisplayException;

class BooleanFieldListener implements ChangeListener {
    BooleanFieldListener(BooleanField field, FilterController controller, FilterNode component) {
        this.booleanField = field;
        this.controller = controller;
        this.component = component;
    }

    public void stateChanged(ChangeEvent e) {
        try {
            booleanField.validate();
            AdvancedFilter filter = controller.buildFilter();
            // Runs after buildFilter and before applyFilter, so the applied filter carries this
            // node's value; a DisplayException from any step skips applyFilter and calls
            // onInvalid.
            component.apply(filter);
            controller.applyFilter(filter);
        } catch(DisplayException ex) {
            controller.onInvalid();
        }
    }

    final BooleanField booleanField;
    final FilterController controller;
    final FilterNode component;
}
