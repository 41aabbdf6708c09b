package feature.search.local.locator;

import jclient.TradingClient;

/**
 * A locator of the settings window: it opens the window at the node of a tree key.
 */
public class SearchLocatorBase extends LocatorKind {

    private final String pluginKey;

    public SearchLocatorBase(String pluginKey) {
        super(pluginKey);
        this.pluginKey = pluginKey;
    }

    public String getPluginKey() {
        return pluginKey;
    }

    @Override
    public void open() {
        TradingClient client = TradingClient.instance();
        if (client != null && client.getConfigurationManager() != null) {
            // as the menus open it: the tree is built first when the window was never shown
            client.getConfigurationManager().reload();
            client.getConfigurationManager().showByName(pluginKey);
        }
    }
}
