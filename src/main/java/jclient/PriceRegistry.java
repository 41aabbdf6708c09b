package jclient;

/**
 * <h3>Description:</h3>
 * The price record of a contract's quote feed: its listeners are told each time the last price
 * changes.
 */
public class PriceRegistry extends ObserverRegistry {
    private final Contract2 contract;

    public PriceRegistry(Contract2 contract) {
        this.contract = contract;
    }

    public double lastPrice() {
        return contract.getMarketData().getLastPrice();
    }

    public void addListener(Observer listener, int priority) {
        addObserverWithPriority(listener, priority);
    }

    public void removeListener(Observer listener) {
        removeObserver(listener);
    }

    /** Marks the record updated now and tells every listener. */
    public void fireUpdate() {
        touchLastUpdate();
        setChanged(true);
        notifyObservers(RecObservable.Scope.ALL, RecObservable.ObserverType.ALL);
        setChanged(false);
    }
}
