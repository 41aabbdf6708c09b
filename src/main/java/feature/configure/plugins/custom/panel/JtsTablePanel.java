/*
 * Column editor for the account table layout. loadData copies the stored layout and hands the
 * copy, together with the account columns and their defaults, to a column selector. saveData
 * replaces the stored layout's contents with the edited copy and fires a change, so edits touch
 * only the copy until then.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigPanel;
import feature.selector.LayoutColumnChoice;

import jcolumn.ColumnSelector;

import jtable.row.JtsTableLayout;

class JtsTablePanel extends ConfigPanel {
    private ColumnSelector table = new ColumnSelector(null);

    JtsTablePanel(TableColumnsPlugin plugin) {
        super();

        owner = plugin;
        addComponent(table, 101);
    }

    @Override
    protected void loadData() {

        layout = getClient().getConfig().getPreferences().getTableLayout().copy();
        table.setColumns(new LayoutColumnChoice(layout, getClient().getProfile().getColumnCatalog().getAccountColumns()),
		 getClient().getProfile().getColumnCatalog().getAccountColumns().getDefaults());
    }

    @Override
    protected void saveData(boolean confirmed) {
        // On confirmation, the owner is marked uninitialized so its next getPanel builds a new
        // panel. The selector also commits its pending edits before the copy is written back.
        if (confirmed) {
			owner.setInitialized(false);
            table.commit();
        }

        // The stored layout is cleared and refilled in place rather than replaced, so holders of
        // that object see the new columns. This needs loadData to have run, so that layout is set.
        JtsTableLayout targetLayout = getClient().getConfig().getPreferences().getTableLayout();
        targetLayout.clear();
        targetLayout.addAll(layout);
        targetLayout.fireChanged();
    }

    private JtsTableLayout layout;
	final TableColumnsPlugin owner;
}
