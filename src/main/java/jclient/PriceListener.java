package jclient;

/**
 * <h3>Description:</h3>
 * Answer to {@link MarketData#requestPrice}: the price once it is known, or that none came in time.
 */
public interface PriceListener {
    void onPrice(double price);

    void onNoPrice();
}
