package jclient;

/**
 * <h3>Description:</h3>
 * A listener registered with a contract for its market data.
 */
public interface MarketDataListener {
}
