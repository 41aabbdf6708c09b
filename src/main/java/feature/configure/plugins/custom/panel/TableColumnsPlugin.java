/*
 * Settings-tree node for the account table's columns, whose page is a JtsTablePanel built on first
 * request; SummaryColumnsPlugin reuses this node under another name.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The column picker of the account table.
 */
public class TableColumnsPlugin extends ConfigPlugin {

    public TableColumnsPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Account_Columns";
    }

    @Override
    public ConfigNode getPanel() {
        // Not built while OtherLayoutsPlugin.guard is set.
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(new JtsTablePanel(this));
            setInitialized(true);
        }
        return super.getPanel();
    }
}
