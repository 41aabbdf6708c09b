/*
 * Default give-ups configuration node. It builds a GiveUpsPanel from the current client on first
 * request, caches it through the initialized flag, and shows a fixed icon in the tree.
 */
package feature.configure.plugins.custom.panel;

import javax.swing.JTree;

import feature.configure.panels.custom.monitored_panels.GiveUpsPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.generic.ConfigPlugin;
import trader.common.IconSet;
import trader.common.Icons;

public class GiveUpsPlugin extends ConfigPlugin {

    public GiveUpsPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "DefaultGive-ups";
    }

    @Override
    public ConfigNode getPanel() {
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            // The panel is built from whatever client getClient returns at the moment of the first
            // request.
            setPanel(new GiveUpsPanel(getClient()));
            setInitialized(true);
        }
        return super.getPanel();
    }

    @Override
    public IconSet getTreeModel(JTree tree, boolean leaf) {
        return Icons.GIVE_UPS;
    }

}
