package jclient;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * A table that RefreshObserver redraws whenever the data it watches notifies a change.
 */
class RefreshableTable extends JTable {
    private static final long serialVersionUID = 1L;

    /** Redraws the table on the event thread. */
    static void refresh(final RefreshableTable table) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                table.revalidate();
                table.repaint();
            }
        });
    }
}
