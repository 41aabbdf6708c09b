/*
 * Pushes a field's edit into the active filter when its component loses focus: the field is
 * validated, the controller builds a filter, the node writes its value into it and the controller
 * applies it.
 */
package scanner.filter;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import trader.common.DisplayException;

class FieldFocusAdapter extends FocusAdapter {
    FieldFocusAdapter(AbstractField field, FilterController controller, FilterNode component) {
        this.field = field;
        this.controller = controller;
        this.component = component;
    }

    @Override
    public void focusLost(FocusEvent e) {
        try {
            field.validate();
            AdvancedFilter filter = controller.buildFilter();
            component.apply(filter);
            controller.applyFilter(filter);
        } catch(DisplayException ex) {
            controller.onInvalid();
        }
    }

    final AbstractField field;
    final FilterController controller;
    final FilterNode component;
}
