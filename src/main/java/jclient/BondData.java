package jclient;

/**
 * The market data record of a bond: its last value, with the observers (such as the rows of a
 * bonds table) told when it changed.
 */
public class BondData extends ObserverRegistry {
    private final OrderContext bond;
    private double lastValue;

    public BondData(OrderContext bond) {
        this.bond = bond;
    }

    public int getConid() {
        return bond.getConid();
    }

    public double getLastValue() {
        return lastValue;
    }

    public void setLastValue(double lastValue) {
        this.lastValue = lastValue;
        setChanged(true);
    }

    /** Tells every observer that the record changed, once for all the values set before. */
    public void fireChanged() {
        touchLastUpdate();
        notifyObservers(RecObservable.Scope.ALL, RecObservable.ObserverType.ALL);
        setChanged(false);
    }
}
