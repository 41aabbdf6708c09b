package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.TradingClient;

/**
 * Shows the rate columns in the display type of the chosen item, and redraws the pages.
 */
class ColumnDisplayListener implements ActionListener {
    private final ColumnDisplayItem item;

    ColumnDisplayListener(ColumnDisplayItem item) {
        this.item = item;
    }

    public void actionPerformed(ActionEvent e) {
        TradingClient client = ColumnDisplayItem.getSettings(item);
        ColumnDisplayItem.getDisplayType(item).applyTo(client.getLayouts());
        client.refreshAll();
    }
}
