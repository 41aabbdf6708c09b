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

    private String bidExchange = "";
    private String askExchange = "";

    /** A bid quoted by one exchange (a dealer). */
    public synchronized void setBidOnExchange(double bid, int size, String exchange) {
        setBid(bid, size);
        bidExchange = exchange;
    }

    /** An ask quoted by one exchange (a dealer). */
    public synchronized void setAskOnExchange(double ask, int size, String exchange) {
        setAsk(ask, size);
        askExchange = exchange;
    }
}
