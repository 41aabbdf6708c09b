package jclient;

import jcolumn.Column;

/**
 * Runs on the event thread once the compressed-view handler has the page: the table's header is
 * switched to the compressed view.
 */
class SwitchViewRunnable implements Runnable {
    final CustomTable table;
    final Column column;

    SwitchViewRunnable(CustomTable table, Column column) {
        this.table = table;
        this.column = column;
    }

    public void run() {
        CustomTable.switchHeaderToCompressedViewOf(table);
    }
}
