package jclient;

/**
 * <h3>Description:</h3>
 * The market data record of one contract as its observers see it: the contract, its current
 * price, and the observers told on each update.
 */
public class PriceRecord extends ObserverRegistry implements jclient.record.ContractRecord {
    private final OrderContext context;

    public PriceRecord(OrderContext context) {
        this.context = context;
    }

    public OrderContext getOrderContext() {
        return context;
    }

    /** The last price, else the bid/ask midpoint; Double.MAX_VALUE when neither is known. */
    public double getPrice() {
        MarketData md = context.getMarketData();
        return md.hasLastPrice() ? md.getLastPrice() : md.getMidPrice();
    }

    /** The contract's quote as a quoting scan reads it. */
    public jclient.record.QuoteRecord getQuoteRecord() {
        return new jclient.record.QuoteRecord(context.getQuote());
    }

    public void addObserver(RecordObserver observer, int priority) {
        addObserverWithPriority(observer, priority);
    }

    public boolean hasObserver(RecordObserver observer) {
        return containsObserver(observer);
    }

    /** Marks the record updated now and tells every observer. */
    public void fireUpdate() {
        touchLastUpdate();
        setChanged(true);
        notifyObservers(RecObservable.Scope.ALL, RecObservable.ObserverType.ALL);
        setChanged(false);
    }
}
