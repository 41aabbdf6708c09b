/*
 * Keeps ChangeObservers without duplicates, guarded by the set's own lock, and passes a value to
 * each on notifyObservers.
 */
package jutils;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of change observers.
 */
public class ObserverSet {
    private final List<ChangeObserver> observers = new ArrayList<ChangeObserver>();

    public synchronized void add(ChangeObserver o) {
        if (!observers.contains(o)) {
            observers.add(o);
        }
    }

    public synchronized void remove(ChangeObserver o) {
        observers.remove(o);
    }

    public synchronized void clear() {
        observers.clear();
    }

    public synchronized boolean isEmpty() {
        return observers.isEmpty();
    }

    public void notifyObservers(Object value) {
        List<ChangeObserver> copy;
        synchronized (this) {
            // Snapshot under the lock, so update runs unlocked and an observer may add or remove
            // observers during notification without breaking the loop.
            copy = new ArrayList<ChangeObserver>(observers);
        }
        for (ChangeObserver o : copy) {
            o.update(value);
        }
    }
}
