/*
 * Supplies a configuration tree node whose panel is an AutoExportPanel. The panel is built on the
 * first getPanel call and cached through the base class.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.data_holders.AutoExportPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

public class AutoExportPlugin extends ConfigPlugin {
    public AutoExportPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        // Fixed priority reported to the plugin framework.
        return 359;
    }

    @Override
    public String getName() {
        return "AutoExport";
    }

    @Override
    public ConfigNode getPanel() {
        // The panel is built only while guard is false and the node is not yet initialized.
        // Setting the flag afterwards means later calls return the panel stored by setPanel.
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        return new AutoExportPanel();
    }
}
