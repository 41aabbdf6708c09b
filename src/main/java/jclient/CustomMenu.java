package jclient;

import java.awt.Point;

/**
 * The right-click menu of a page table's rows (a ContextMenu): for one row the row's items are
 * offered, for several selected rows only what applies to a selection.  Open rows can be changed
 * unless the page is read-only.
 */
public class CustomMenu {
    private final ContextMenu menu;

    public CustomMenu(TradingClient app) {
        this.menu = new ContextMenu(app);
    }

    /** The menu for the row under the mouse. */
    public void showSingle(CustomTable table, int row, Point point) {
        // the items act on the table's selected rows: the row the menu was opened on
        if (row >= 0 && row < table.getRowCount())
            table.setRowSelectionInterval(row, row);
        menu.show(table, true, canModify(table), point);
    }

    /** The menu for several selected rows. */
    public void showMulti(CustomTable table, int row, Point point) {
        menu.show(table, false, canModify(table), point);
    }

    public void dispose() {
        menu.hide();
    }

    private static boolean canModify(CustomTable table) {
        return table != null && table.page() != null && !table.page().isReadOnly();
    }
}
