/*
 * Sound manager node. On first request it creates a SoundManagerPanel for the current client,
 * passing true as the panel's second argument, and returns the cached panel afterwards.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.monitored_panels.SoundManagerPanel;
import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

public class SoundManagerPlugin2 extends ConfigPlugin {
    public SoundManagerPlugin2(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "BookTraderSoundManager";
    }

    @Override
    public ConfigNode getPanel() {
        // Construction happens only while the node is uninitialized; setting the flag keeps later
        // calls from building a second panel.
        if (!OtherLayoutsPlugin.guard && !isInitialized()) {
            setPanel(createPanel());
            setInitialized(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createPanel() {
        return new SoundManagerPanel(getClient(), true);
    }
}
