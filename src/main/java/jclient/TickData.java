package jclient;

import java.util.Observable;

/**
 * <h3>Description:</h3>
 * The generic-tick values of one contract as the tick tags decode them (last trade, volume,
 * volatilities, open interest); {@link #fireChanged()} tells the observers once a tag is applied.
 */
public class TickData extends Observable {
    private double lastPrice = Double.MAX_VALUE;
    private long lastSize;
    private int lastVolume;
    private double closeImpliedVolatility = Double.MAX_VALUE;
    private int closeOptionVolume;
    private double historicalVolatility = Double.MAX_VALUE;
    private int openInterest;
    private int openInterestChange;
    private final RfqResponse rfqResponse = new RfqResponse();

    /** The contract the ticks belong to; none for ticks not bound to a contract. */
    public OrderContext getContext() {
        return null;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public long getLastSize() {
        return lastSize;
    }

    public void setLastSize(long lastSize) {
        this.lastSize = lastSize;
    }

    public int getLastVolume() {
        return lastVolume;
    }

    public void setLastVolume(int lastVolume) {
        this.lastVolume = lastVolume;
    }

    public double getCloseImpliedVolatility() {
        return closeImpliedVolatility;
    }

    public void setCloseImpliedVolatility(double v) {
        this.closeImpliedVolatility = v;
    }

    public int getCloseOptionVolume() {
        return closeOptionVolume;
    }

    public void setCloseOptionVolume(int v) {
        this.closeOptionVolume = v;
    }

    public double getHistoricalVolatility() {
        return historicalVolatility;
    }

    public void setHistoricalVolatility(double v) {
        this.historicalVolatility = v;
    }

    public int getOpenInterest() {
        return openInterest;
    }

    public void setOpenInterest(int openInterest) {
        this.openInterest = openInterest;
    }

    public int getOpenInterestChange() {
        return openInterestChange;
    }

    public void setOpenInterestChange(int openInterestChange) {
        this.openInterestChange = openInterestChange;
    }

    public RfqResponse getRfqResponse() {
        return rfqResponse;
    }

    /** Tells the observers that decoded values changed. */
    private static final int MAX_TRADES = 100;
    private final java.util.LinkedList<TradeTick> trades = new java.util.LinkedList<TradeTick>();

    /** Keeps a copy of the trade; only the latest trades are kept. */
    public synchronized void addTrade(TradeTick trade) {
        trades.addLast(trade.copy());
        if (trades.size() > MAX_TRADES) {
            trades.removeFirst();
        }
    }

    public synchronized java.util.List<TradeTick> getTrades() {
        return new java.util.ArrayList<TradeTick>(trades);
    }

    public void fireChanged() {
        setChanged();
        notifyObservers();
    }

    /** The last quote-request answer as raw bytes, as the RFQ tag reads it from the tick payload. */
    public static class RfqResponse {
        private byte[] data = new byte[0];

        public void read(byte[] payload) {
            data = payload == null ? new byte[0] : payload.clone();
        }

        public byte[] getData() {
            return data;
        }
    }
}
