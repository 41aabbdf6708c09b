package jclient;

import java.awt.Font;

/**
 * <h3>Description:</h3>
 * A settings listener that cares only for the table font: each settings change hands it the
 * current font (the previous one is not kept).
 */
public interface FontListener extends FontChangeListener, SettingsListener {
    default void settingsChanged() {
        TradingClient client = TradingClient.getInstance();
        if (client != null) {
            onFontChanged(client.getTableFont(), null);
        }
    }
}
