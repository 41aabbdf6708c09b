package jclient;

/**
 * Saves the user's layout (the settings with the pages and windows) to the settings file.
 */
public class LayoutManager {
    private final TradingClient client;

    public LayoutManager(TradingClient client) {
        this.client = client;
    }

    public void save() {
        client.saveSettingsTo(client.getUserDataPath());
    }

    /** Saves the layout of the window known by name (with its title and window id). */
    public void saveLayout(String windowName, String title, String windowId) {
        jutils.Log.log("Saving the layout of " + windowName + " (" + title + ", " + windowId + ")");
        save();
    }

    /**
     * The layout becomes the page's layout (under layoutName when given), the user picks its
     * columns (the generic ticks they show are subscribed for the page's rows) and it is saved.
     */
    public void saveLayout(java.awt.Window window, TablePageModel page, jcolumn.Layout layout, String layoutName) {
        if (layoutName != null) {
            layout.setName(layoutName);
        }
        if (page.getLayout() != layout) {
            page.setLayout(layout);
        }
        if (new jcolumn.ColumnSelector(layout).edit(window)) {
            for (int r = 0; r < page.getRowCount(); r++) {
                jcolumn.TickerColumns.subscribeTicks(layout, page.getRow(r).getContext(), page);
            }
            page.refreshLayout();
        }
        save();
    }
}
