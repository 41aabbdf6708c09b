package jclient;

/**
 * <h3>Description:</h3>
 * One trade of a contract's real-time volume feed: time (milliseconds of the day), price, size,
 * whether it went unreported, and the contract's size and VWAP after it.  Ticks come from a small
 * pool: {@link #create} takes one, {@link #release} gives it back.
 */
public class TradeTick {
    private static final int POOL_SIZE = 16;
    private static final TradeTick[] pool = new TradeTick[POOL_SIZE];
    private static int pooled;

    private int time;
    private double price;
    private int tradeSize;
    private boolean unreported;
    private int size;
    private double vwap = Double.MAX_VALUE;

    public static TradeTick create(int time, double price, int tradeSize, boolean unreported) {
        TradeTick t;
        synchronized (pool) {
            t = pooled > 0 ? pool[--pooled] : new TradeTick();
        }
        t.time = time;
        t.price = price;
        t.tradeSize = tradeSize;
        t.unreported = unreported;
        t.size = 0;
        t.vwap = Double.MAX_VALUE;
        return t;
    }

    /** A copy outside the pool, for keeping. */
    public TradeTick copy() {
        TradeTick t = new TradeTick();
        t.time = time;
        t.price = price;
        t.tradeSize = tradeSize;
        t.unreported = unreported;
        t.size = size;
        t.vwap = vwap;
        return t;
    }

    public void release() {
        synchronized (pool) {
            if (pooled < POOL_SIZE) {
                pool[pooled++] = this;
            }
        }
    }

    public int getTime() {
        return time;
    }

    public double getPrice() {
        return price;
    }

    public int getTradeSize() {
        return tradeSize;
    }

    public boolean isUnreported() {
        return unreported;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public double getVwap() {
        return vwap;
    }

    public void setVwap(double vwap) {
        this.vwap = vwap;
    }
}
