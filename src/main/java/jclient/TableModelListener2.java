package jclient;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * A change of the page's rows asks the table for a (paced) sort.
 */
class TableModelListener2 implements TableModelListener {
    final CustomTable table;

    TableModelListener2(CustomTable table) {
        this.table = table;
    }

    public void tableChanged(TableModelEvent e) {
        table.sort();
    }
}
