/*
 * Reports whether a table has selected rows and which ones, treating a null table as having none,
 * so callers need no null check.
 */
package jclient;

import javax.swing.JTable;

/**
 * The rows selected in a page's table.
 */
public class PageSelection {
    private final JTable table;

    public PageSelection(JTable table) {
        this.table = table;
    }

    public boolean hasSelection() {
        return table != null && !table.getSelectionModel().isSelectionEmpty();
    }

    public int[] getSelectedRows() {
        return table == null ? new int[0] : table.getSelectedRows();
    }
}
