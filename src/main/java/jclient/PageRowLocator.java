package jclient;

/**
 * Where an order made from a page goes on it: the row selected in the page's table, or the end of
 * the page when none is selected.
 */
public class PageRowLocator {
    public int getRow(TablePageModel page) {
        int[] rows = page.getSelectionModel().getSelectedRows();
        return rows.length > 0 ? rows[0] : page.getInsertIndex();
    }

    /** The place of the row the location names (its key holds the row number). */
    public TableLocation locate(LocatedRow location) {
        return new TableLocation(location.tableKey instanceof Integer ? ((Integer) location.tableKey).intValue()
                : location.getRow());
    }
}
