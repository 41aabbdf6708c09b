/*
 * Forwards a menu click to UnderlyingTable.subscribeSelected with the table given at construction;
 * the event itself is not read.
 */
package renretec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Subscribe menu item of the underlyings table.
 */
class SubscribeActionListener implements ActionListener {
    final UnderlyingTable table;

    SubscribeActionListener(UnderlyingTable table) {
        this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
        UnderlyingTable.subscribeSelected(table);
    }
}
