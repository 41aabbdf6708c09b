package jclient;

/**
 * The settings shared by the client's tables: the row height the page tables are shown with.
 */
public class TableSettings {
    /** The row height of a plain Swing table. */
    private int rowHeight = 16;

    public int getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
    }

    /** Shows the rows of the page's table with the given height. */
    public void apply(TablePageModel page, int rowHeight) {
        CustomTable table = page == null ? null : page.getTable();
        if (table != null && rowHeight > 0) {
            table.setRowHeight(rowHeight);
        }
    }
}
