/*
 * Keeps each value with the time it was put, in an insertion-ordered LinkedHashMap that drops its
 * eldest entry once the size passes maxSize. expire walks all entries and removes those put too
 * long ago.
 */
package jutils.thread;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map of at most maxSize entries (the oldest go first) whose entries can be expired by age.
 */
public class ExpiringCache {
    private final int maxSize;
    private final LinkedHashMap<Object, Object[]> map;

    public ExpiringCache() {
        this(1000);
    }

    public ExpiringCache(int maxSize) {
        this.maxSize = maxSize;
        map = new LinkedHashMap<Object, Object[]>() {
            protected boolean removeEldestEntry(Map.Entry<Object, Object[]> eldest) {
                // With maxSize 2, putting a third key drops the first key put; putting an existing
                // key again keeps its place in this order.
                return size() > ExpiringCache.this.maxSize;
            }
        };
    }

    public synchronized Object get(Object key) {
        Object[] e = map.get(key);
        return e == null ? null : e[0];
    }

    public synchronized void put(Object key, Object value) {
        map.put(key, new Object[] { value, Long.valueOf(System.currentTimeMillis()) });
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized void clear() {
        map.clear();
    }

    /** Removes the entries older than maxAge ms. */
    public synchronized void expire(long maxAge) {
        // Entries put exactly maxAge ms ago are kept.
        long limit = System.currentTimeMillis() - maxAge;
        for (Iterator<Object[]> it = map.values().iterator(); it.hasNext();) {
            if (((Long) it.next()[1]).longValue() < limit) {
                it.remove();
            }
        }
    }
}
