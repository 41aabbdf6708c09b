/*
 * A plain mutable holder: each setter writes one field with no checks, and each getter returns it
 * unchanged. Nothing ties the fields together, so a snapshot stays consistent only if its caller
 * fills it in one go. Prices start at the "no value" marker, while sizes, volume and timestamp
 * start at zero.
 */
package jclient;

/**
 * <h3>Description:</h3>
 * A copy of a contract's top market data at one moment: bid, ask, last with their sizes, the
 * alternate (second) bid/ask/last, and the day's volume, high, low, open and close.  Prices of
 * Double.MAX_VALUE mean "no value".
 */
public class QuoteSnapshot {
    /**
     * Price fields start at the marker, so a price whose setter was never called reads as absent
     * rather than as zero.
     */
    private double bid = Double.MAX_VALUE;
    private double ask = Double.MAX_VALUE;
    private double last = Double.MAX_VALUE;
    /**
     * Sizes have no marker of their own and stay zero until set.
     */
    private int bidSize;
    private int askSize;
    private int lastSize;
    private double altBid = Double.MAX_VALUE;
    private double altAsk = Double.MAX_VALUE;
    private double altLast = Double.MAX_VALUE;
    private int altBidSize;
    private int altAskSize;
    private int altLastSize;
    private long volume;
    private double high = Double.MAX_VALUE;
    private double low = Double.MAX_VALUE;
    private double open = Double.MAX_VALUE;
    private double close = Double.MAX_VALUE;
    /**
     * Zero until setTimestamp is called; frozen stays false until then.
     */
    private long timestamp;
    private boolean frozen;

    /**
     * Getters hand back the raw marker, so callers must check for Double.MAX_VALUE before using a
     * price: on an empty snapshot ask() - bid() gives 0.0, and (bid() + ask()) / 2 gives Infinity.
     */
    public double bid() { return bid; }
    public void setBid(double v) { bid = v; }
    public double ask() { return ask; }
    public void setAsk(double v) { ask = v; }
    public double last() { return last; }
    public void setLast(double v) { last = v; }
    public int bidSize() { return bidSize; }
    public void setBidSize(int v) { bidSize = v; }
    public int askSize() { return askSize; }
    public void setAskSize(int v) { askSize = v; }
    public int lastSize() { return lastSize; }
    public void setLastSize(int v) { lastSize = v; }
    public double altBid() { return altBid; }
    public void setAltBid(double v) { altBid = v; }
    public double altAsk() { return altAsk; }
    public void setAltAsk(double v) { altAsk = v; }
    public double altLast() { return altLast; }
    public void setAltLast(double v) { altLast = v; }
    public int altBidSize() { return altBidSize; }
    public void setAltBidSize(int v) { altBidSize = v; }
    public int altAskSize() { return altAskSize; }
    public void setAltAskSize(int v) { altAskSize = v; }
    public int altLastSize() { return altLastSize; }
    public void setAltLastSize(int v) { altLastSize = v; }
    public long volume() { return volume; }
    public void setVolume(long v) { volume = v; }
    public double high() { return high; }
    public void setHigh(double v) { high = v; }
    public double low() { return low; }
    public void setLow(double v) { low = v; }
    public double open() { return open; }
    public void setOpen(double v) { open = v; }
    public double close() { return close; }
    public void setClose(double v) { close = v; }
    /**
     * The timestamp has no setter of its own; only setTimestamp writes it, together with the
     * frozen flag.
     */
    public long timestamp() { return timestamp; }

    /** The time of the data; frozen marks it as a frozen (last known) value. */
    public void setTimestamp(long time, boolean frozen) {
        // Time and frozen flag are written in one call so that one is never changed without the
        // other.
        this.timestamp = time;
        this.frozen = frozen;
    }

    public boolean isFrozen() { return frozen; }
}
