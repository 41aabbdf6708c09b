package jexec.history;

import jclient.FixOrder;

/**
 * A history listener that ignores every event; subclasses override the ones they need.
 */
public abstract class HistoryAdapter implements HistoryListener {
    public void orderChanged(FixOrder order, boolean ignoreChained) {
    }

    public void orderRemoved(FixOrder order) {
    }

    public void ordersCleared() {
    }

    public void recordReceived(HistoryRecord record) {
    }

    public void loadCompleted() {
    }
}
