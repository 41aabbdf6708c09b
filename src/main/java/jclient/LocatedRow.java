package jclient;

/**
 * <h3>Description:</h3>
 * A row of a given page: the page (or its registry key) and the row index.
 */
public class LocatedRow {
    public final Object tableKey;
    public final int row;

    public LocatedRow(Object tableKey, int row) {
        this.tableKey = tableKey;
        this.row = row;
    }

    public int getRow() {
        return row;
    }

    public Object getTableKey() {
        return tableKey;
    }
}
