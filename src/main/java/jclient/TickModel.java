/*
 * Holds every tick value of one contract: the generic-tick fields of TickData plus auction, bond,
 * option-volume, rate, statistics, ratio and company-event values. Setters only store values and
 * never notify. Whoever applies a tick tag calls fireUpdate or notifyUpdate afterwards, which go
 * through fireChanged to mark the model changed and notify its observers. The auction volume,
 * price and imbalance setters and setCompanyEvents also copy their value into the contract's
 * market data.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * <h3>Description:</h3>
 * The full tick model of one contract: the generic-tick values of {@link TickData}, the
 * contract-level values of {@link MarketDataSink}, auction, bond analytics, option volumes and
 * company events.  {@link #fireUpdate()} tells the observers once a tag is applied.
 */
public class TickModel extends TickData implements MarketDataSink {
    /**
     * The auction volume, price and imbalance setters call through this without a check and so
     * need it non-null. setCompanyEvents skips the forwarding when it is null.
     */
    private final OrderContext contract;
    private int auctionVolume;
    private int auctionPrice;
    private double auctionImbalance;
    /**
     * Double.MAX_VALUE marks a price, volatility or rate no tick has set yet, as in TickData. The
     * int and float fields start at 0 instead.
     */
    private double auctionAskPrice = Double.MAX_VALUE;
    private double auctionBidPrice = Double.MAX_VALUE;
    private int auctionAskSize;
    private int auctionBidSize;
    private float priceBid;
    private float priceAsk;
    private float priceSpread;
    private float yieldAsk;
    private double impliedVolatility = Double.MAX_VALUE;
    private int callVolume;
    private int putVolume;
    private double ibRate = Double.MAX_VALUE;
    private double indexPremium = Double.MAX_VALUE;
    private final Map indexValues = new HashMap();
    private CompanyCalendar companyEvents;

    public TickModel(OrderContext contract) {
        this.contract = contract;
    }

    public OrderContext getContract() {
        return contract;
    }

    /**
     * Overrides the TickData version, which returns null, so code holding only a TickData reaches
     * this model's contract.
     */
    public OrderContext getContext() {
        return contract;
    }

    /**
     * Two separate buffers, each with its own request id and messages, so what is gathered in one
     * never mixes into the other.
     */
    private final TickBuffer tickBuffer = new TickBuffer();
    private final TickBuffer rfqBuffer = new TickBuffer();

    public TickBuffer getTickBuffer() {
        return tickBuffer;
    }

    public TickBuffer getRfqBuffer() {
        return rfqBuffer;
    }

    public void fireUpdate() {
        fireChanged();
    }

    /**
     * Same effect as fireUpdate: the model is marked changed and its observers are notified.
     */
    public void notifyUpdate() {
        fireChanged();
    }

    public int getAuctionVolume() {
        return auctionVolume;
    }

    public void setAuctionVolume(int v) {
        this.auctionVolume = v;
        contract.getMarketData().setAuctionVolume(v);
    }

    public int getAuctionPrice() {
        return auctionPrice;
    }

    public void setAuctionPrice(int v) {
        this.auctionPrice = v;
        contract.getMarketData().setAuctionPrice(v);
    }

    public double getAuctionImbalance() {
        return auctionImbalance;
    }

    public void setAuctionImbalance(double v) {
        this.auctionImbalance = v;
        // The market data takes the imbalance as an int. The cast drops the fraction toward zero,
        // so 1234.9 is forwarded as 1234 and -2.7 as -2, while this model keeps the full value.
        contract.getMarketData().setImbalance((int) v);
    }

    public double getAuctionAskPrice() {
        return auctionAskPrice;
    }

    public void setAuctionAskPrice(double v) {
        this.auctionAskPrice = v;
    }

    public double getAuctionBidPrice() {
        return auctionBidPrice;
    }

    public void setAuctionBidPrice(double v) {
        this.auctionBidPrice = v;
    }

    public int getAuctionAskSize() {
        return auctionAskSize;
    }

    public void setAuctionAskSize(int v) {
        this.auctionAskSize = v;
    }

    public int getAuctionBidSize() {
        return auctionBidSize;
    }

    public void setAuctionBidSize(int v) {
        this.auctionBidSize = v;
    }

    public float getPriceBid() {
        return priceBid;
    }

    public void setPriceBid(float v) {
        this.priceBid = v;
    }

    public float getPriceAsk() {
        return priceAsk;
    }

    public void setPriceAsk(float v) {
        this.priceAsk = v;
    }

    public float getPriceSpread() {
        return priceSpread;
    }

    public void setPriceSpread(float v) {
        this.priceSpread = v;
    }

    public float getYieldAsk() {
        return yieldAsk;
    }

    public void setYieldAsk(float v) {
        this.yieldAsk = v;
    }

    public double getImpliedVolatility() {
        return impliedVolatility;
    }

    public void setImpliedVolatility(double v) {
        this.impliedVolatility = v;
    }

    public int getCallVolume() {
        return callVolume;
    }

    public void setCallVolume(int v) {
        this.callVolume = v;
    }

    public int getPutVolume() {
        return putVolume;
    }

    public void setPutVolume(int v) {
        this.putVolume = v;
    }

    public double getIbRate() {
        return ibRate;
    }

    public void setIbRate(double rate) {
        this.ibRate = rate;
    }

    public double getIndexPremium() {
        return indexPremium;
    }

    public void setIndexPremium(double premium) {
        this.indexPremium = premium;
    }

    /**
     * Returns the live map, not a copy, so callers read and change the model's own entries.
     */
    public Map getIndexValues() {
        return indexValues;
    }

    // The misc. stats of the contract by their codes (201 to 207).
    private final Map<Integer, Number> stats = new java.util.concurrent.ConcurrentHashMap<Integer, Number>();

    /** The statistic of the code; null when none came. */
    public Number getStat(int code) {
        // Codes 201 to 206 come back as Double and 207 as Integer, matching the setter that stored
        // them. A code never set returns null.
        return stats.get(Integer.valueOf(code));
    }

    /**
     * Each setter boxes its value and replaces the previous one of its code in the concurrent map,
     * so readers on other threads see a whole value.
     */
    public void setCode201(double value) { stats.put(Integer.valueOf(201), Double.valueOf(value)); }
    public void setCode202(double value) { stats.put(Integer.valueOf(202), Double.valueOf(value)); }
    public void setCode203(double value) { stats.put(Integer.valueOf(203), Double.valueOf(value)); }
    public void setCode204(double value) { stats.put(Integer.valueOf(204), Double.valueOf(value)); }
    public void setCode205(double value) { stats.put(Integer.valueOf(205), Double.valueOf(value)); }
    public void setCode206(double value) { stats.put(Integer.valueOf(206), Double.valueOf(value)); }
    public void setCode207(int value) { stats.put(Integer.valueOf(207), Integer.valueOf(value)); }

    private feature.company.ratios.RatioSet ratios;

    public feature.company.ratios.RatioSet getRatios() {
        return ratios;
    }

    public void setRatios(feature.company.ratios.RatioSet ratios) {
        this.ratios = ratios;
    }

    public CompanyCalendar getCompanyEvents() {
        return companyEvents;
    }

    public void setCompanyEvents(CompanyCalendar events) {
        this.companyEvents = events;
        // Without a contract the events are still stored here, only not forwarded.
        if (contract != null) {
            contract.getMarketData().setCalendar(events);
        }
    }
}
