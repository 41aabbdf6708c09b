package jclient;

import javax.swing.JTable;

class TableRowSelector implements Runnable {

    final JTable table;
    final int row;
    final QAHelper helper;
    TableRowSelector(QAHelper qahelper, JTable jtable, int i) {
        helper = qahelper;
        table = jtable;
        row = i;
    }

    public void run() {
        // Any exception from the selection model is logged instead of being propagated to the
        // running thread.
        try {
            table.getSelectionModel().setSelectionInterval(row, row);
        } catch (Exception exception) {
            jutils.Log.error(exception);
        }
    }

}
