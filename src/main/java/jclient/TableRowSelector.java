/*
 * Selects exactly one table row as a Runnable that can be queued. Any exception from the selection
 * model is logged instead of propagating to the thread that runs it.
 */
package jclient;

import javax.swing.JTable;

class TableRowSelector implements Runnable {

    final JTable table;
    final int row;
    final QAHelper helper;
    TableRowSelector(QAHelper helper, JTable table, int row) {
        this.helper = helper;
        this.table = table;
        this.row = row;
    }

    public void run() {
        try {
            table.getSelectionModel().setSelectionInterval(row, row);
        } catch (Exception exception) {
            jutils.Log.error(exception);
        }
    }

}
