package jclient;

/**
 * The parts of the user's settings that the search and the hotkeys read.
 */
public class UserConfig {
    private final TradingClient client;

    public UserConfig(TradingClient client) {
        this.client = client;
    }

    public belvalio.SearchSettings searchSettings() {
        return client.getSettings().getSearchSettings();
    }

    /** Where exports go by default: the user's settings directory. */
    public String getExportDirectory() {
        return client.getSettingsDir();
    }

    public pelbetec.MainWinHotkeyMgr hotkeys() {
        return client.getHotkeyMgr();
    }
}
