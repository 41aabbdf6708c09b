/*
 * Pushes a field's edit into the active filter on every key release, so the filter follows typing:
 * the field is validated, a filter is built, the node writes its value and the controller applies
 * it.
 */
package scanner.filter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import trader.common.DisplayException;

class FieldKeyAdapter extends KeyAdapter {
    FieldKeyAdapter(AbstractField field, FilterController controller, FilterNode component) {
        this.field = field;
        this.controller = controller;
        this.component = component;
    }

    @Override
    public void keyReleased(KeyEvent e) {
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
