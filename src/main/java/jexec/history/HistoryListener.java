package jexec.history;

import jclient.FixOrder;

/**
 * Receives the order history: live order changes, history records and the end of a load.
 */
public interface HistoryListener {
    void orderChanged(FixOrder order, boolean ignoreChained);

    void orderRemoved(FixOrder order);

    void ordersCleared();

    void recordReceived(HistoryRecord record);

    void loadCompleted();
}
