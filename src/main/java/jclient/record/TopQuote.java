package jclient.record;

/**
 * <h3>Description:</h3>
 * The top quote of a contract as its market data hands it out (MarketData.topQuote()).
 */
public class TopQuote extends Quote {
    public int bidSize() {
        return getBidSize();
    }

    public int askSize() {
        return getAskSize();
    }
}
