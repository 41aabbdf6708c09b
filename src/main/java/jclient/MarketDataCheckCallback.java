package jclient;

/**
 * Told once the market-data subscriptions were checked (MarketDataCleaner.scheduleCheck).
 */
public interface MarketDataCheckCallback {
    void onMarketDataChecked();
}
