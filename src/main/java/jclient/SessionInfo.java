package jclient;

/**
 * Who is logged in where: the user, the account and the server of the session.
 */
public class SessionInfo {
    private final TradingClient client;

    public SessionInfo(TradingClient client) {
        this.client = client;
    }

    public String getUserId() {
        return client.getUserName();
    }

    public String getName() {
        return client.getUserName();
    }

    public String getAccountCode() {
        return client.getAccountId();
    }

    public String getAccountId() {
        return client.getAccountId();
    }

    /** Whether the user may use the market scanner: the session's servers offer it. */
    public boolean hasScannerAccess() {
        return client.getScannerAccess().isAvailable();
    }

    /** The host of the server the session is connected to, or "" when offline. */
    public String getServer() {
        jconnection.ServerConnection c = client.getConnection();
        return c == null || c.getHost() == null ? "" : c.getHost();
    }
}
