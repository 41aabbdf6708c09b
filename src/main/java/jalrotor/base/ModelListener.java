package jalrotor.base;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Keeps an account table's column widths in line with its data: after a model change an account
 * table fits its columns; any other table is laid out again.
 */
class ModelListener implements TableModelListener {
    final JTable table;

    ModelListener(JTable table) {
        this.table = table;
    }

    public void tableChanged(TableModelEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (table instanceof BaseTable) {
                    ((BaseTable) table).resizeColumns();
                } else {
                    table.revalidate();
                    table.repaint();
                }
            }
        });
    }
}
