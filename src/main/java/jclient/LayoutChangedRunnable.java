package jclient;

/**
 * Runs after a layout change of the table: the table is laid out and drawn again.
 */
class LayoutChangedRunnable implements Runnable {
    final CustomTable table;

    LayoutChangedRunnable(CustomTable table) {
        this.table = table;
    }

    public void run() {
        table.revalidate();
        table.repaint();
        if (table.getTableHeader() != null) {
            table.getTableHeader().repaint();
        }
    }
}
