package jclient;

/**
 * What the logged-in user may do, from the logon: trade, route orders to destinations (the order
 * management desk) and how.
 */
public class Permissions {
    private final TradingClient client;
    private volatile boolean destinationsEnabled;
    private volatile boolean omsUser;
    private volatile boolean autoRouting;
    private volatile boolean routingBypassed;
    private volatile int destinationMode;

    public Permissions(TradingClient client) {
        this.client = client;
    }

    /** True while the session is restricted (no trading, no outside links). */
    public boolean isRestricted() {
        return client.isRestricted();
    }

    /** Trading is allowed while logged in and not restricted. */
    public boolean canTrade() {
        return client.isLoggedIn() && !client.isRestricted();
    }

    /** Company fundamentals may be shown unless the server withdrew them. */
    public boolean isFundamentalsEnabled() {
        return fundamentalsEnabled;
    }

    public void setFundamentalsEnabled(boolean enabled) {
        fundamentalsEnabled = enabled;
    }

    private volatile boolean fundamentalsEnabled = true;

    public boolean isDestinationsEnabled() {
        return destinationsEnabled;
    }

    public void setDestinationsEnabled(boolean enabled) {
        destinationsEnabled = enabled;
    }

    public boolean isOmsUser() {
        return omsUser;
    }

    public void setOmsUser(boolean omsUser) {
        this.omsUser = omsUser;
    }

    public boolean isAutoRouting() {
        return autoRouting;
    }

    public void setAutoRouting(boolean autoRouting) {
        this.autoRouting = autoRouting;
    }

    public boolean isRoutingBypassed() {
        return routingBypassed;
    }

    public void setRoutingBypassed(boolean bypassed) {
        routingBypassed = bypassed;
    }

    public int getDestinationMode() {
        return destinationMode;
    }

    public void setDestinationMode(int mode) {
        destinationMode = mode;
    }
}
