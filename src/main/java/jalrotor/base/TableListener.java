package jalrotor.base;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Listens to the rows of an account table: when they change (rows expanded, collapsed or
 * replaced) the selections of the table's group are cleared once the change is done.
 */
class TableListener implements TableModelListener {
    final BaseTable table;

    TableListener(BaseTable table) {
        this.table = table;
    }

    public void tableChanged(TableModelEvent e) {
        SwingUtilities.invokeLater(new ClearSelectionsTask(this));
    }
}
