/*
 * Follows the same column-editing flow as the account table panel. Here the layout comes from the
 * owner through LayoutColumnsPlugin.layoutOf, and the selector uses the table column catalog.
 * loadData edits a copy; saveData commits the selector and marks the owner uninitialized when
 * confirmed, then copies the edited columns back into the live layout and fires a change.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigPanel;
import feature.selector.LayoutColumnChoice;

import jcolumn.ColumnSelector;

import jtable.row.JtsTableLayout;

class LayoutTablePanel extends ConfigPanel {
    private ColumnSelector table = new ColumnSelector(null);

    LayoutTablePanel(LayoutColumnsPlugin plugin) {
        super();

        owner = plugin;
        addComponent(table, 101);
    }

    /**
     * The layout is resolved on each call rather than cached, so loadData and saveData both act on
     * whatever layout the owner resolves to at that moment.
     */
    protected JtsTableLayout getTable() {
        return LayoutColumnsPlugin.layoutOf(owner).getTableLayout();
    }

    @Override
    protected void loadData() {

        layout = getTable().copy();
        table.setColumns(new LayoutColumnChoice
				 (layout, getClient().getProfile().getColumnCatalog().getTableColumns()),
				 getClient().getProfile().getColumnCatalog().getTableColumns().getDefaults());
    }

    @Override
    protected void saveData(boolean confirmed) {
        if (confirmed) {
            table.commit();
			owner.setInitialized(false);
		}
        JtsTableLayout targetLayout = getTable();
        targetLayout.clear();
        targetLayout.addAll(layout);
        targetLayout.fireChanged();
    }

	final LayoutColumnsPlugin owner;
    private JtsTableLayout layout;
}
