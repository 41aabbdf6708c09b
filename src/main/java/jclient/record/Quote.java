package jclient.record;

/**
 * <h3>Description:</h3>
 * The top quote of one contract: bid and ask with their sizes.  A price of Double.MAX_VALUE
 * means the side is not known.
 */
public class Quote {
    private double bid = Double.MAX_VALUE;
    private double ask = Double.MAX_VALUE;
    private double last = Double.MAX_VALUE;
    private int bidSize;
    private int askSize;
    private int ticks;
    private long lastUpdate;

    public boolean hasBid() {
        return bid != Double.MAX_VALUE;
    }

    public boolean hasLast() {
        return last != Double.MAX_VALUE;
    }

    public double getLast() {
        return last;
    }

    /** The last trade price, as the contract's market data sets it. */
    public synchronized void setLast(double last) {
        this.last = last;
    }

    public boolean hasAsk() {
        return ask != Double.MAX_VALUE;
    }

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public int getBidSize() {
        return bidSize;
    }

    public int getAskSize() {
        return askSize;
    }

    public synchronized void setBid(double bid, int size) {
        this.bid = bid;
        this.bidSize = size;
        ticks++;
        lastUpdate = System.currentTimeMillis();
    }

    public synchronized void setAsk(double ask, int size) {
        this.ask = ask;
        this.askSize = size;
        ticks++;
        lastUpdate = System.currentTimeMillis();
    }

    /** When a side was last updated (ms since the epoch), 0 before any update. */
    public long getLastUpdate() {
        return lastUpdate;
    }

    /** True once any side has been updated. */
    public boolean hasTicks() {
        return ticks > 0;
    }

    /** The midpoint when both sides are known, else the known side, else Double.MAX_VALUE. */
    public double getPrice() {
        if (hasBid() && hasAsk()) {
            return (bid + ask) / 2;
        }
        return hasBid() ? bid : ask;
    }

    public double getReferencePrice() {
        return getPrice();
    }

    public void clear() {
        bid = Double.MAX_VALUE;
        ask = Double.MAX_VALUE;
        last = Double.MAX_VALUE;
        bidSize = 0;
        askSize = 0;
        ticks = 0;
        lastUpdate = 0;
    }
}
