package jclient;

/**
 * Watches the connection for the contract definition requests: while disconnected the status
 * bar says that definitions wait; on reconnect the waiting requests go out again.
 */
public class SecDefMonitor {
    private final TradingClient client;
    private volatile boolean disconnected;

    public SecDefMonitor(TradingClient client) {
        this.client = client;
    }

    public void onDisconnected() {
        disconnected = true;
        client.setStatus("Contract definitions wait for the connection");
    }

    public void onReconnected() {
        if (disconnected) {
            disconnected = false;
            client.requestQueue().flush();
            client.setStatus("Connected");
        }
    }

    public boolean isDisconnected() {
        return disconnected;
    }
}
