/*
 * Forwards single clicks on a one-sided book table to that table. It records the row under the
 * pointer and, when a row was hit, lets the table handle the click.
 */
package lannovio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BookMouseListener extends MouseAdapter {
    final OneSideBookTable table;

    BookMouseListener(OneSideBookTable oneSideBookTable) {
        super();
        this.table = oneSideBookTable;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 1) {
            OneSideBookTable.setClickedRow(this.table, this.table.rowAtPoint(e.getPoint()));
            if (OneSideBookTable.getClickedRow(this.table) >= 0) {
                OneSideBookTable.handleRowClick(this.table, e);
            }
        }
    }
}
