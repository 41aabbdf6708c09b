package scanner;

import jclient.CustomTable;
import jclient.TablePageModel;

import jcolumn.Layout;

/**
 * The table of a scanner page. Rows can be dragged out (ScannerRowTransferHandler); sorting is held
 * off while a new result is put in and turned on again afterwards. A layout change is applied
 * once, even when it raises further notices while it runs (the updating flag).
 */
public class ScannerTable extends CustomTable {
    private final ScannerPage2 page;
    private boolean sortingAllowed = true;
    private boolean updating;
    private Layout baseLayout;

    public ScannerTable(TablePageModel model, Layout layout, ScannerPage2 page) {
        super(model);
        this.page = page;
        setTransferHandler(new ScannerRowTransferHandler());
        setDragEnabled(true);
        baseLayout = layout;
    }

    /** The layout of the page's scan type, which the user's column changes start from. */
    public void baseLayout(Layout layout) {
        baseLayout = layout;
        updateScannerLayout();
    }

    public Layout getBaseLayout() {
        return baseLayout;
    }

    public void sortingEnabled(boolean enabled) {
        sortingAllowed = enabled;
    }

    @Override
    public boolean sortingEnabled() {
        return sortingAllowed && super.sortingEnabled();
    }

    /** Sorting is allowed again and the rows are put in order. */
    public void resortAndEnableValidation() {
        sortingAllowed = true;
        sort();
    }

    /** The header and the rows are laid out again for the page's current columns. */
    public void updateScannerLayout() {
        if (getTableHeader() != null)
            getTableHeader().resizeAndRepaint();
        revalidate();
        repaint();
    }

    /** A right click on a row opens the page's menu (buy, sell, details, chart, alert) on that row. */
    @Override
    protected void handleRightClick(int row, java.awt.Point p) {
        setRowSelectionInterval(row, row);
        page.getPopupMenu().show(this, p.x, p.y);
    }

    /** The page's hotkey handler, which the hotkeys and row actions on the table run through. */
    public trader.common.hotkey.HotkeyHandler getHotkeySet() {
        return page.getHotkeySet();
    }

    static boolean isUpdating(ScannerTable table) {
        return table.updating;
    }

    static void setUpdating(ScannerTable table, boolean updating) {
        table.updating = updating;
    }
}
