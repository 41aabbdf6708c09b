/*
 * Settings-tree node for the API options, with priority 20, whose page is an ApiSettingsPanel made
 * on first request.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.ApiSettingsPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.plugins.generic.ConfigPlugin;

/**
 * The API settings node.
 */
public class ApiPlugin extends ConfigPlugin {

    public ApiPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        return 20;
    }

    @Override
    public String getName() {
        return "API";
    }

    @Override
    public ConfigNode getPanel() {
        // While OtherLayoutsPlugin.guard is set, no page is made and the node returns whatever
        // panel it already holds.
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(new ApiSettingsPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }
}
