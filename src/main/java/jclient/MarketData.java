/*
 * Holds one contract's top-of-book and analytic values, using Double.MAX_VALUE (Integer.MAX_VALUE
 * for the imbalance) to mean not known. Bid and ask live in the owner's Quote, and last, close and
 * the rest are fields here. Setters that call touch() stamp the time, answer any waiting one-shot
 * price request whose price type now has a value, and, for an OrderContext owner, notify its
 * quote, record and ContractListener observers and publish to the option model feed. requestPrice
 * either answers at once or queues a PriceRequest on a shared timer. Whichever of touch, the
 * timeout or unsubscribe takes it out of pending first decides what the listener gets, so it
 * receives at most one of onPrice and onNoPrice.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jclient.record.Quote;

/**
 * <h3>Description:</h3>
 * The top-of-book market data of one contract: last, bid, ask, sizes, close and the auction
 * imbalance, with the one-shot price requests waiting for a value.
 */
public class MarketData implements MarketDataProvider {
    /**
     * One minute in milliseconds; isStale compares the time since the last touch or refresh
     * against it.
     */
    private static final long STALE_MS = 60 * 1000L;
    /**
     * Shared by every instance and created lazily by timer(), so all price-request timeouts run on
     * one background thread.
     */
    private static Timer timer;

    private final Contract2 owner;
    /**
     * Double.MAX_VALUE means no last price yet; hasLastPrice and priceOf test for exactly this
     * value.
     */
    private double lastPrice = Double.MAX_VALUE;
    private double miscPrice = Double.MAX_VALUE;
    private double priorClose = Double.MAX_VALUE;
    private int lastSize;
    private int lastDate;
    private int imbalance = Integer.MAX_VALUE;
    private boolean delayed;
    private boolean topSubscribed;
    /**
     * Milliseconds of the last touch or refresh; 0 until then, which keeps isStale false before
     * any update.
     */
    private long timestamp;
    private CompanyCalendar companyCalendar;
    /**
     * The PriceRequests still waiting for a price. It is guarded by this object's monitor in
     * touch, requestPrice, unsubscribe and PriceRequest.run.
     */
    private final List pending = new ArrayList();

    public MarketData(Contract2 owner) {
        this.owner = owner;
    }

    public Contract2 getOwner() {
        return owner;
    }

    public Quote getQuote() {
        return owner.getQuote();
    }

    /** A new bid (price and size) from the server. */
    public void setBid(double price, int size) {
        // The bid is stored in the owner's Quote rather than a field. The touch that follows can
        // answer a waiting BID or BIDASK_MIDPOINT request.
        getQuote().setBid(price, size);
        touch();
    }

    /** A new ask (price and size) from the server. */
    public void setAsk(double price, int size) {
        getQuote().setAsk(price, size);
        touch();
    }

    public boolean hasLastPrice() {
        return lastPrice != Double.MAX_VALUE;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public synchronized void setLastPrice(double price) {
        this.lastPrice = price;
        getQuote().setLast(price);
        touch();
        // Runs after touch, so the registry's observers are told only once the waiting price
        // requests have been answered.
        owner.registry().fireUpdate();
    }

    public int getLastSize() {
        return lastSize;
    }

    public void setLastSize(int size) {
        this.lastSize = size;
        touch();
    }

    public int getLastDate() {
        return lastDate;
    }

    public void setLastDate(int date) {
        this.lastDate = date;
    }

    public double getMiscPrice() {
        return miscPrice;
    }

    public void setMiscPrice(double price) {
        this.miscPrice = price;
    }

    public double getPriorClose() {
        return priorClose;
    }

    /**
     * Unlike setLastPrice, this does not touch. A waiting LAST_OR_CLOSE request that a new close
     * would satisfy is answered only at the next touch or fireUpdate.
     */
    public void setPriorClose(double close) {
        this.priorClose = close;
    }

    public boolean hasMidPrice() {
        Quote q = getQuote();
        return q.hasBid() && q.hasAsk();
    }

    /** The bid/ask midpoint, or Double.MAX_VALUE while either side is missing. */
    public double getMidPrice() {
        Quote q = getQuote();
        // Needs both sides. For example, bid 10.0 and ask 10.5 give (10.0 + 10.5) / 2 = 10.25.
        return hasMidPrice() ? (q.getBid() + q.getAsk()) / 2 : Double.MAX_VALUE;
    }

    public int getImbalance() {
        return imbalance;
    }

    // Auction and bond analytic values decoded from generic ticks (Double.MAX_VALUE: none yet).
    private double auctionPrice = Double.MAX_VALUE;
    private double auctionVolume = Double.MAX_VALUE;
    private boolean imbalanceFlagged;
    private double convexity = Double.MAX_VALUE;
    private double duration = Double.MAX_VALUE;
    private double hedgeRatio = Double.MAX_VALUE;
    private double valueOfBps = Double.MAX_VALUE;

    private static String text(double v) {
        // Unset values become an empty string; set ones are formatted with the default market
        // rules.
        return v == Double.MAX_VALUE ? "" : jmarketrules.MarketRules.DEFAULT.formatPrice(v);
    }

    public double getAuctionPrice() { return auctionPrice; }
    public void setAuctionPrice(double v) { auctionPrice = v; }
    public String getAuctionPriceText() { return text(auctionPrice); }
    public double getAuctionVolume() { return auctionVolume; }
    public void setAuctionVolume(double v) { auctionVolume = v; }
    /**
     * The volume is rounded to a whole number, so 1234.6 is shown as "1235".
     */
    public String getAuctionVolumeText() { return auctionVolume == Double.MAX_VALUE ? "" : String.valueOf(Math.round(auctionVolume)); }
    public boolean isImbalanceFlagged() { return imbalanceFlagged; }
    public void setImbalanceFlagged(boolean flagged) { imbalanceFlagged = flagged; }
    public String getImbalanceText() { return imbalance == Integer.MAX_VALUE ? "" : String.valueOf(imbalance); }
    public double getConvexity() { return convexity; }
    public void setConvexity(double v) { convexity = v; }
    public String getConvexityText() { return text(convexity); }
    public double getDuration() { return duration; }
    public void setDuration(double v) { duration = v; }
    public String getDurationText() { return text(duration); }
    public double getHedgeRatio() { return hedgeRatio; }
    public void setHedgeRatio(double v) { hedgeRatio = v; }
    public String getHedgeRatioText() { return text(hedgeRatio); }
    public double getValueOfBps() { return valueOfBps; }
    public void setValueOfBps(double v) { valueOfBps = v; }
    public String getValueOfBpsText() { return text(valueOfBps); }

    public void setImbalance(int imbalance) {
        this.imbalance = imbalance;
    }

    public boolean isDelayed() {
        return delayed;
    }

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    public boolean isTopSubscribed() {
        return topSubscribed;
    }

    public void setTopSubscribed(boolean topSubscribed) {
        this.topSubscribed = topSubscribed;
    }

    public CompanyCalendar getCompanyCalendar() {
        return companyCalendar;
    }

    public void setCalendar(CompanyCalendar calendar) {
        this.companyCalendar = calendar;
    }

    public long timestamp() {
        return timestamp;
    }

    /** No update for a minute while subscribed. */
    public boolean isStale() {
        // For example, a subscribed contract last updated 61,000 ms ago is stale, because 61,000 >
        // 60,000. An unsubscribed contract is never stale.
        return topSubscribed && timestamp != 0 && System.currentTimeMillis() - timestamp > STALE_MS;
    }

    /** Restarts the staleness clock (the page asks again for the contract's data). */
    public void refresh() {
        timestamp = System.currentTimeMillis();
    }

    /** Called when a new value came in: answers the waiting price requests it satisfies. */
    public void touch() {
        timestamp = System.currentTimeMillis();
        // Answered requests are collected under the lock and their listeners are called after it
        // is released, so listener code never runs holding this object's monitor.
        List done = new ArrayList();
        synchronized (this) {
            for (int i = 0; i < pending.size(); i++) {
                PriceRequest r = (PriceRequest) pending.get(i);
                double p = priceOf(r.type);
                // A request stays pending until its own price type has a value; other new ticks
                // leave it waiting.
                if (p != Double.MAX_VALUE) {
                    done.add(r);
                    r.price = p;
                }
            }
            pending.removeAll(done);
        }
        for (int i = 0; i < done.size(); i++) {
            PriceRequest r = (PriceRequest) done.get(i);
            // Cancelling keeps the timer from running the task. If the task is already running, it
            // finds itself gone from pending and stays silent.
            r.cancel();
            r.listener.onPrice(r.price);
        }
        // Only OrderContext owners get these notifications and the feed publish. For any other
        // Contract2, touch just answers price requests.
        if (owner instanceof OrderContext) {
            ((OrderContext) owner).fireQuote();
            ((OrderContext) owner).getRecord().fireUpdate();
            // the rows listening to the contract (ContractListener) redraw
            for (Object l : owner.getListeners()) {
                if (l instanceof ContractListener) {
                    ((ContractListener) l).onUpdate(TradingClient.getInstance().getRegistry());
                }
            }
            // Publishes the raw bid, ask and last, including Double.MAX_VALUE for a side that is
            // not known.
            optionmodel.DataFeed.publish(new com.ib.nia.model.data.MarketData(
                    new com.ib.jolt.ref.contract.ContractID(((OrderContext) owner).getConid()), bid(), ask(), last()));
        }
    }

    /** The current value of one price type, or Double.MAX_VALUE when it is not known. */
    public double priceOf(PriceType type) {
        Quote q = getQuote();
        switch (type) {
            case LAST:
                return lastPrice;
            case LAST_OR_CLOSE:
                // Falls back to the prior close, which is itself Double.MAX_VALUE when no close
                // has arrived.
                return hasLastPrice() ? lastPrice : priorClose;
            case BID:
                return q.hasBid() ? q.getBid() : Double.MAX_VALUE;
            case ASK:
                return q.hasAsk() ? q.getAsk() : Double.MAX_VALUE;
            case BIDASK_MIDPOINT:
                return getMidPrice();
            default:
                // A request of any other type can never be answered by touch; it ends only by
                // timeout or unsubscribe.
                return Double.MAX_VALUE;
        }
    }

    /**
     * Hands the listener the price at once if known, else when it arrives; after timeoutMs
     * without it, the listener gets onNoPrice.
     */
    public void requestPrice(PriceType type, int timeoutMs, PriceListener listener) {
        double p;
        PriceRequest r = null;
        synchronized (this) {
            // The check and the queueing share one lock with touch's scan. A price that arrives in
            // between makes touch wait until the request is queued, so it still sees it.
            p = priceOf(type);
            if (p == Double.MAX_VALUE) {
                r = new PriceRequest(type, listener);
                pending.add(r);
                // A zero or negative timeout becomes 1 ms, since Timer.schedule rejects a negative
                // delay.
                timer().schedule(r, Math.max(1, timeoutMs));
            }
        }
        if (r == null) {
            // An answer that is already known goes to the listener on the calling thread, outside
            // the lock.
            listener.onPrice(p);
        }
    }

    /** Subscribes the contract's top of book; the callback runs once the subscription is made. */
    public void subscribe(Runnable callback) {
        TradingClient client = TradingClient.getInstance();
        // Without a client only the flag is set. In either case the callback runs on the calling
        // thread as soon as the manager call returns.
        if (client != null) {
            client.getMarketDataManager().subscribe(owner);
        }
        setTopSubscribed(true);
        if (callback != null) {
            callback.run();
        }
    }

    /** The price feed's form of requestPrice. */
    public void subscribe(PriceType type, int timeoutMs, PriceListener listener) {
        requestPrice(type, timeoutMs, listener);
    }

    /** Drops the listener's waiting price requests: it gets neither the price nor onNoPrice. */
    public synchronized void unsubscribe(PriceListener listener) {
        // Walks backwards so that remove(i) never shifts entries not yet visited.
        for (int i = pending.size() - 1; i >= 0; i--) {
            PriceRequest r = (PriceRequest) pending.get(i);
            if (r.listener == listener) {
                pending.remove(i);
                r.cancel();
            }
        }
    }

    private static synchronized Timer timer() {
        if (timer == null) {
            // A daemon thread, so pending timeouts do not keep the JVM running.
            timer = new Timer("MarketDataPriceRequests", true);
        }
        return timer;
    }

    // Alternate (second) quote, the day's range and the frozen copy shown instead of live data.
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
    private boolean frozen;
    /**
     * A single instance that frozenQuote() returns for callers to fill; it is never replaced.
     */
    private final QuoteSnapshot frozenQuote = new QuoteSnapshot();

    public jclient.record.TopQuote topQuote() {
        Quote q = getQuote();
        return q instanceof jclient.record.TopQuote ? (jclient.record.TopQuote) q : null;
    }

    public double bid() { return getQuote().getBid(); }
    public double ask() { return getQuote().getAsk(); }
    public int bidSize() { return getQuote().getBidSize(); }
    public int askSize() { return getQuote().getAskSize(); }
    public double last() { return lastPrice; }
    public int lastSize() { return lastSize; }
    /**
     * These short setters keep the other half of the side (price or size) and do not touch.
     * Waiting requests are answered only when fireUpdate is called afterwards.
     */
    public void setBid(double price) { getQuote().setBid(price, bidSize()); }
    public void setAsk(double price) { getQuote().setAsk(price, askSize()); }
    public void setBidSize(int size) { getQuote().setBid(bid(), size); }
    public void setAskSize(int size) { getQuote().setAsk(ask(), size); }
    public void setLast(double price) { lastPrice = price; getQuote().setLast(price); }
    public double getBid() { return bid(); }
    public double getAsk() { return ask(); }
    public double getLast() { return lastPrice; }
    public double altBid() { return altBid; }
    public double altAsk() { return altAsk; }
    public double altLast() { return altLast; }
    public int altBidSize() { return altBidSize; }
    public int altAskSize() { return altAskSize; }
    public int altLastSize() { return altLastSize; }
    public void setAltBid(double v) { altBid = v; }
    public void setAltAsk(double v) { altAsk = v; }
    public void setAltLast(double v) { altLast = v; }
    public void setAltBidSize(int v) { altBidSize = v; }
    public void setAltAskSize(int v) { altAskSize = v; }
    public void setAltLastSize(int v) { altLastSize = v; }
    public long getVolume() { return volume; }
    public void setVolume(long v) { volume = v; }
    public void setHigh(double v) { high = v; }
    public void setLow(double v) { low = v; }
    public void setOpen(double v) { open = v; }
    public double getOpen() { return open; }

    /** Tells the waiting price requests and the record's observers about the values set so far. */
    public void fireUpdate() {
        // Meant to follow a batch of setters that do not touch themselves.
        touch();
    }

    /** A copy of the current (live) values. */
    public QuoteSnapshot liveQuote() {
        QuoteSnapshot s = new QuoteSnapshot();
        s.setBid(bid());
        s.setAsk(ask());
        s.setBidSize(bidSize());
        s.setAskSize(askSize());
        s.setLast(lastPrice);
        s.setLastSize(lastSize);
        s.setAltBid(altBid);
        s.setAltAsk(altAsk);
        s.setAltLast(altLast);
        s.setAltBidSize(altBidSize);
        s.setAltAskSize(altAskSize);
        s.setAltLastSize(altLastSize);
        s.setVolume(volume);
        s.setHigh(high);
        s.setLow(low);
        s.setOpen(open);
        // The snapshot's close is the prior close.
        s.setClose(priorClose);
        s.setTimestamp(timestamp, false);
        return s;
    }

    /** The values shown while the data is frozen. */
    public QuoteSnapshot frozenQuote() {
        return frozenQuote;
    }

    public boolean isFrozen() { return frozen; }
    public void setFrozen(boolean frozen) { this.frozen = frozen; }

    /** Frozen data is shown highlighted. */
    public boolean isHighlighted() {
        return frozen;
    }

    private class PriceRequest extends TimerTask {
        final PriceType type;
        final PriceListener listener;
        /**
         * Written by touch under the lock and read after the request has left pending.
         */
        double price;

        PriceRequest(PriceType type, PriceListener listener) {
            this.type = type;
            this.listener = listener;
        }

        public void run() {
            boolean waiting;
            synchronized (MarketData.this) {
                // Removal fails when touch or unsubscribe has already taken the request, so
                // onNoPrice never follows an onPrice or an unsubscribe.
                waiting = pending.remove(this);
            }
            if (waiting) {
                listener.onNoPrice();
            }
        }
    }
}
