package ixnorel;

import jclient.Entitlements;
import jclient.TradingClient;

/**
 * What the API extension asks of the session: its market data entitlements and whether market
 * data warnings go to the API clients.
 */
public class ExtensionContext {
    private static final ExtensionContext instance = new ExtensionContext();

    /** Whether API clients are warned of market data problems. */
    public static class Warnings {
        private volatile boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    private final Warnings warnings = new Warnings();

    public static ExtensionContext getInstance() {
        return instance;
    }

    public Entitlements getEntitlements() {
        return TradingClient.getInstance().getEntitlements();
    }

    public Warnings getWarnings() {
        return warnings;
    }
}
