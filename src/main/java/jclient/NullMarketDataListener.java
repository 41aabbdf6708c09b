package jclient;

/**
 * Empty {@link MarketDataListener}.
 */
public class NullMarketDataListener implements MarketDataListener {
}
