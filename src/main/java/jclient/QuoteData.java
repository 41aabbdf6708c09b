package jclient;

/**
 * <h3>Description:</h3>
 * A new quote of a contract as its quote listeners get it: the market data it came from.
 */
public class QuoteData {
    private final MarketData source;

    public QuoteData(MarketData source) {
        this.source = source;
    }

    public MarketData getSource() {
        return source;
    }
}
