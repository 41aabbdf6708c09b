package pelbetec.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Updates the fields of an OrderEntryPanel when its order type changes.
 */
class OrderTypeListener implements ActionListener {

    private final OrderEntryPanel panel;

    OrderTypeListener(OrderEntryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        if (OrderEntryPanel.creatorOf(this.panel) != null) {
            OrderEntryPanel.refreshOrderType(this.panel);
        }
    }
}
