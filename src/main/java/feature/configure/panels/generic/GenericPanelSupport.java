package feature.configure.panels.generic;

import jclient.TradingClient;

/**
 * Static access to the client for pages and helpers built outside a settings node.
 */
public class GenericPanelSupport {

    private GenericPanelSupport() {
    }

    public static TradingClient getClient() {
        return ConfigPanel.getClient();
    }
}
