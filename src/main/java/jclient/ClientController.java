package jclient;

/**
 * The client's settings and connection hooks used by the menus: the browser path setting and the
 * listener that is told when the menus drop the connection.
 */
public class ClientController {
    private final TradingClient client;
    private final BrowserSetting browserSetting = new BrowserSetting();
    private final DisconnectListener connectionListener = new DisconnectListener();

    public ClientController(TradingClient client) {
        this.client = client;
    }

    /** The path of the browser that opens links, kept in the settings. */
    public BrowserSetting getBrowserSetting() {
        return browserSetting;
    }

    public DisconnectListener getConnectionListener() {
        return connectionListener;
    }

    public class BrowserSetting {
        public String getValue() {
            return client.getSettings().getBrowser();
        }

        public void setValue(String path) {
            client.getSettings().setBrowser(path);
        }
    }

    /** Passes a disconnect made by the menus on to the session's connection listener. */
    public class DisconnectListener {
        public void onDisconnected() {
            jconnection.ConnectionListener listener = client.getSessionManager();
            if (listener != null) {
                listener.onDisconnected(null);
            }
        }
    }
}
