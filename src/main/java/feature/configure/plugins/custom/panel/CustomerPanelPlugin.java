/*
 * Customer configuration node. Its panel is not built here but obtained from the customer module's
 * controller on first request, then cached, and the tree icon is fixed.
 */
package feature.configure.plugins.custom.panel;

import javax.swing.JTree;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;
import trader.common.Icons;
import trader.common.IconSet;

public class CustomerPanelPlugin extends ConfigPlugin {
    public CustomerPanelPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public IconSet getTreeModel(JTree tree, boolean leaf) {
        return Icons.CUSTOMER;
    }

    @Override
    public String getName() {
        return "Customer_Panel";
    }

    @Override
    public ConfigNode getPanel() {
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    /**
     * Construction is delegated to the customer module's controller, so the panel's content comes
     * from that module.
     */
    private ConfigPanel createPanel() {
        return getClient().getCustomerModule().getController().createConfigPanel();
    }
}
