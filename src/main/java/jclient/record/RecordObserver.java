package jclient.record;

import jclient.ObserverRegistry;

/**
 * <h3>Description:</h3>
 * A calculated row told when a record it sums over changed.
 */
public interface RecordObserver {
    void onDataChanged(ObserverRegistry source);
}
