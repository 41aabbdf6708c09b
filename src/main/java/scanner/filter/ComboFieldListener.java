package scanner.filter;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterNode;
import trader.common.DisplayException;

/**
 * On a newly selected combo value, builds the filter, lets the node write its value, then applies.
 * A DisplayException skips the apply and calls onInvalid.
 */
class ComboFieldListener implements ItemListener {
    ComboFieldListener(ComboField field, FilterController controller, FilterNode component) {
        this.comboField = field;
        this.controller = controller;
        this.component = component;
    }

    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        try {
            comboField.validate();
            AdvancedFilter filter = controller.buildFilter();
            component.apply(filter);
            controller.applyFilter(filter);
        } catch(DisplayException ex) {
            controller.onInvalid();
        }
    }

    final ComboField comboField;
    final FilterController controller;
    final FilterNode component;
}
