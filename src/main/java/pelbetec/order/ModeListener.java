/*
 * When the quantity-mode combo of an OrderEntryPanel fires, reads the selected mode and, if it is
 * a QuantityMode and the panel has an order creator, lets the mode configure the panel's size
 * field.
 */
package pelbetec.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.OrderCreator;

/**
 * Sets up the size field of an OrderEntryPanel for the quantity mode chosen.
 */
class ModeListener implements ActionListener {

    private final OrderEntryPanel panel;

    ModeListener(OrderEntryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        Object mode = OrderEntryPanel.modeComboOf(this.panel).getSelectedItem();
        OrderCreator creator = OrderEntryPanel.creatorOf(this.panel);
        if (mode instanceof QuantityMode && creator != null) {
            ((QuantityMode) mode).configureField(creator, OrderEntryPanel.modeFieldOf(this.panel));
        }
    }
}
