package jclient;

/**
 * <h3>Description:</h3>
 * Gives a contract's current bid, ask and last price (Double.MAX_VALUE when not known).
 */
public interface MarketDataProvider {
    double getBid();

    double getAsk();

    double getLast();
}
