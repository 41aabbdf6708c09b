/*
 * Column editor for the market value layout. loadData copies the stored layout, filters the copy's
 * columns when the account flags lack COLUMNS_FLAG, and gives it to the selector. saveData
 * commits, then writes the copy back into the stored layout and fires a change. On the way it
 * filters the copy again when the flag is clear and restores its columns when the flag is set.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigPanel;
import feature.selector.LayoutColumnChoice;

import jalrotor.AccountFlags;
import jalrotor.marketvalue.MarketValueLayout;

import jcolumn.ColumnSelector;

import jutils.GlobalFlags;

class MarketValueTablePanel extends ConfigPanel {
    private ColumnSelector table = new ColumnSelector(null);
    private MarketValueLayout layout;

    MarketValueTablePanel(MarketValueColumnsPlugin plugin) {
        super();

        owner = plugin;
        addComponent(table, 101);
    }

    @Override
    protected void loadData() {
        boolean natural = OtherLayoutsPlugin.guard;
        layout = getClient().getConfig().getPreferences().getMarketValueLayout().copy();
        // The flags are read fresh on every load and save, so a change in account flags between
        // the two takes effect at save time.
        int flags = AccountFlags.current();
        if (!natural) {
            if ((flags & AccountFlags.COLUMNS_FLAG) == 0)
                layout.filterColumns();
            table.setColumns(new LayoutColumnChoice(layout, getClient().getProfile().getColumnCatalog().getAccountColumns()),
		 getClient().getProfile().getColumnCatalog().getAccountColumns().getDefaults());
        }
        if (GlobalFlags.active) OtherLayoutsPlugin.guard = natural;
    }

    @Override
    protected void saveData(boolean confirmed) {
        boolean natural = OtherLayoutsPlugin.guard;
        if (confirmed) {
			owner.setInitialized(false);
            table.commit();
        }

        MarketValueLayout targetLayout = getClient().getConfig().getPreferences().getMarketValueLayout();
        int flags = AccountFlags.current();
        if (!natural) {
            // Example: with COLUMNS_FLAG clear, the copy is filtered again, written back, and the
            // method returns early. With the flag set, restoreColumns runs first and the
            // write-back below follows.
            if ((flags & AccountFlags.COLUMNS_FLAG) == 0) {
                layout.filterColumns();
                targetLayout.clear();
                targetLayout.addAll(layout);
                targetLayout.fireChanged();
                return;
            }
            layout.restoreColumns();
        }
        if (natural)
            layout.filterColumns();
        targetLayout.clear();
        targetLayout.addAll(layout);
        targetLayout.fireChanged();
    }

	final MarketValueColumnsPlugin owner;
}
