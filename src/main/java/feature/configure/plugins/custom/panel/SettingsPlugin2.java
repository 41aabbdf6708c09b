/*
 * Settings node whose panel is an OrderRemovalPanel, built once on the first getPanel call while
 * guard is false. The panel is empty when basket orders are not a client feature.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

public class SettingsPlugin2 extends ConfigPlugin {
    @Override
    public String getName() {
        return "Settings";
    }

    public SettingsPlugin2(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public ConfigNode getPanel() {
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        return new OrderRemovalPanel();
    }

}
