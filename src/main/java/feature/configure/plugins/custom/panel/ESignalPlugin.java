/*
 * Configuration node with a fixed priority whose ESignalPanel is created once, on first request,
 * and receives this plugin in its constructor.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.monitored_panels.ESignalPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

public class ESignalPlugin extends ConfigPlugin {
    public ESignalPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        return 1910;
    }

    @Override
    public String getName() {
        return "Esignal";
    }

    @Override
    public ConfigNode getPanel() {
        // After the first build, the initialized flag stops any further construction, so every
        // later call returns the same panel.
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        return new ESignalPanel(this);
    }
}
