/*
 * Supplies the clearing-profiles configuration node: a ClearingProfilesPanel created on the first
 * getPanel request, plus a fixed icon set for the tree.
 */
package feature.configure.plugins.custom.panel;

import javax.swing.JTree;

import feature.configure.panels.custom.ClearingProfilesPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.generic.ConfigPlugin;
import trader.common.IconSet;
import trader.common.Icons;

public class ClearingProfilesPlugin extends ConfigPlugin {
    public ClearingProfilesPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Clearing_Profiles";
    }

    @Override
    public ConfigNode getPanel() {
        // The panel is constructed once, when guard is false and the initialized flag is clear.
        // After that the base class returns the stored panel.
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(new ClearingProfilesPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    @Override
    public IconSet getTreeModel(JTree tree, boolean leaf) {
        return Icons.CLEARING_PROFILES;
    }

}
