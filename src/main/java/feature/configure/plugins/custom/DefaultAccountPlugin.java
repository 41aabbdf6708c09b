/*
 * Configuration node for account defaults whose panel is created lazily.
 */
package feature.configure.plugins.custom;

import feature.configure.panels.generic.ConfigNode;
import feature.configure.panels.generic.ConfigPanel;
import feature.configure.plugins.generic.ConfigPlugin;

import jalrotor.def.DefaultAccountPanel;

/**
 * Config account defaults
 *         
 */
public class DefaultAccountPlugin extends ConfigPlugin {

    public DefaultAccountPlugin(ConfigPlugin parent) {
        super(parent);
    }

    @Override
    public String getName() {
        return "Default_Account";
    }

    @Override
    public ConfigNode getPanel() {
        // The panel-created flag makes the first getPanel call build a DefaultAccountPanel, and
        // later calls reuse the stored panel through the base class.
        if (!isPanelCreated()) {
            setPanel(createDefaultPanel());
            setPanelCreated(true);
        }
        return super.getPanel();
    }

    private ConfigPanel createDefaultPanel() {
        return new DefaultAccountPanel();
    }
}
