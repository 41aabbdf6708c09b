/*
 * Hotkeys configuration node with a fixed priority. Its HotkeysPanel is built for the current
 * client the first time getPanel runs with guard false and the node uninitialized; after that the
 * cached panel is returned.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.monitored_panels.HotkeysPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

public class HotkeysPlugin extends ConfigPlugin {
    public HotkeysPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public int getPriority() {
        return 265;
    }

    @Override
    public String getName() {
        return "Hotkeys";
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
        return new HotkeysPanel(getClient());
    }
}
