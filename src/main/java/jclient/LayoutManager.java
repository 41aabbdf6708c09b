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
     * The layout becomes the page's layout (under layoutName when given) and its page of the
     * configuration window ("Configure Columns") opens (showLayoutWindow finds no node for a
     * page's own layout); when the user changes its columns, the
     * generic ticks they show are subscribed for the page's rows.
     */
    public void saveLayout(java.awt.Window window, final TablePageModel page, final jcolumn.Layout layout, String layoutName) {
        if (layoutName != null) {
            layout.setName(layoutName);
        }
        if (page.getLayout() != layout) {
            page.setLayout(layout);
        }
        if (subscribed.add(layout)) {
            layout.addLayoutListener(new Runnable() {
                public void run() {
                    for (int r = 0; r < page.getRowCount(); r++) {
                        jcolumn.TickerColumns.subscribeTicks(layout, page.getRow(r).getContext(), page);
                    }
                    page.refreshLayout();
                }
            });
        }
        // kept with the user's layouts (the layout manager's page lists them)
        if (client.getLayouts().indexOf(layout) < 0) {
            client.getLayouts().add(layout);
        }
        // The layout's own page of the configuration window, under the layout manager's node.
        feature.configure.ConfigurationManager configuration = client.getConfigurationManager();
        new trader.action.PanelConfigAction("Configuration").performAction(null);
        feature.configure.plugins.generic.ConfigPlugin manager =
                (feature.configure.plugins.generic.ConfigPlugin) configuration.getRoot().findNode("OtherLayouts");
        if (layout.getTitle() == null) {
            layout.setTitle(layout.getName());
        }
        feature.configure.plugins.custom.panel.OtherLayoutsPlugin node =
                feature.configure.plugins.custom.panel.OtherLayoutsPlugin.getOrCreate(manager, layout);
        if (manager.getIndex(node) < 0) {
            manager.addChild(node, false);
        }
        configuration.getPanelManager().selectNode(node);
    }

    private final java.util.Set<jcolumn.Layout> subscribed = new java.util.HashSet<jcolumn.Layout>();
}
