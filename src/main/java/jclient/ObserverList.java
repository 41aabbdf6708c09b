package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.record.DepthObserver;

/**
 * <h3>Description:</h3>
 * The observers of a record in the order they were added, each with its notification priority
 * (1..5 for the top of book, 6 for observers that only want the record kept alive).
 */
public class ObserverList {
    /** The number of observers a record takes. */
    public static final int DEFAULT_CAPACITY = 256;

    private final Map priorities = new LinkedHashMap();
    private final int capacity;

    /** @param capacity the number of observers taken, or null for {@link #DEFAULT_CAPACITY} */
    public ObserverList(Integer capacity) {
        this.capacity = capacity == null ? DEFAULT_CAPACITY : capacity.intValue();
    }

    /** A copy of the observers, so that notifying them may change the list. */
    public synchronized List getObservers() {
        return new ArrayList(priorities.keySet());
    }

    /** @return the observer's former priority, or null when it was not in the list */
    public synchronized Integer put(RecordObserver observer, Integer priority) {
        return (Integer) priorities.put(observer, priority);
    }

    /** @return the removed observer's priority, or null when it was not in the list */
    public synchronized Integer remove(Object observer) {
        return (Integer) priorities.remove(observer);
    }

    public synchronized Integer getPriority(Object observer) {
        return (Integer) priorities.get(observer);
    }

    public synchronized boolean contains(Object observer) {
        return priorities.containsKey(observer);
    }

    public synchronized void clear() {
        priorities.clear();
    }

    public synchronized int size() {
        return priorities.size();
    }

    public int getCapacity() {
        return capacity;
    }

    /** The number of observers with a top-of-book priority (1 to 5). */
    public synchronized int getPrimaryCount() {
        int n = 0;
        for (Iterator it = priorities.values().iterator(); it.hasNext();) {
            int p = ((Integer) it.next()).intValue();
            if (p >= 1 && p <= 5) {
                n++;
            }
        }
        return n;
    }

    /** True when a depth observer is in the list. */
    public synchronized boolean hasSecondaryObservers() {
        for (Iterator it = priorities.keySet().iterator(); it.hasNext();) {
            if (it.next() instanceof DepthObserver) {
                return true;
            }
        }
        return false;
    }

    /** The priorities of the list's observers (a copy). */
    public static Collection getPriorities(ObserverList list) {
        synchronized (list) {
            return new ArrayList(list.priorities.values());
        }
    }
}
