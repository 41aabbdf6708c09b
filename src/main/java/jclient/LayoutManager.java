package jclient;

/**
 * Saves the user's layout (the settings with the pages and windows) to the settings file.
 */
public class LayoutManager {
    private final TradingClient client;

    public LayoutManager(TradingClient client) {
        this.client = client;
    }

    public void save() {
        client.saveSettingsTo(client.getUserDataPath());
    }
}
