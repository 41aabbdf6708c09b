package feature.namedef;

import feature.configure.ConfigNode;
import feature.configure.ConfigurationCommand;
import feature.configure.ConfigurationManager;
import feature.configure.plugins.generic.PresetsPlugin;

import jclient.TradingClient;

/**
 * Opens the settings page of a named order preset.
 */
public final class NameDefEditor {

    private NameDefEditor() {
    }

    /**
     * @param name the preset's name
     * @param definition the settings path of the preset group it is defined in
     */
    public static void open(String name, String definition) {
        TradingClient client = TradingClient.getInstance();
        ConfigurationManager manager = client.getConfigManager();
        ConfigNode node = manager.findNodeByKey(definition, name);
        if (node == null) {
            // the preset is not (or no longer) in the tree: the presets page it would be on
            node = manager.findNode(PresetsPlugin.ID);
        }
        if (node != null) {
            manager.open(node, client.getMainFrame(), true, ConfigurationCommand.NONE);
        }
    }
}
