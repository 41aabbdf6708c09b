package jclient;

/**
 * <h3>Description:</h3>
 * The party a market data subscription serves (a page row, a window, an API client).
 */
public interface MarketDataSubscriber {
}
