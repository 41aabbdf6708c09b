package feature.subscription;

import jclient.TradingClient;

/**
 * Whether the user's market data can be had now: a market data farm is connected.
 */
public enum SubscriptionStatus {
    AVAILABLE, NOT_AVAILABLE;

    public static SubscriptionStatus get() {
        TradingClient client = TradingClient.getInstance();
        return client != null && client.getMarketDataStatus().isAvailable() ? AVAILABLE : NOT_AVAILABLE;
    }
}
