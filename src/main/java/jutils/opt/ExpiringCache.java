package jutils.opt;

public class ExpiringCache {
    // Entries with their insertion time, oldest first; at most maxSize entries are kept.
    private final java.util.LinkedHashMap entries = new java.util.LinkedHashMap();
    private final int maxSize;

    public ExpiringCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized Object get(Object key) {
        Object[] e = (Object[]) entries.get(key);
        return e == null ? null : e[0];
    }

    public synchronized void put(Object key, Object value) {
        entries.remove(key);
        entries.put(key, new Object[] { value, Long.valueOf(System.currentTimeMillis()) });
        while (entries.size() > maxSize) {
            entries.remove(entries.keySet().iterator().next());
        }
    }

    public synchronized int size() {
        return entries.size();
    }

    public synchronized void clear() {
        entries.clear();
    }

    /** Drops the entries older than maxAge milliseconds. */
    public synchronized void expire(long maxAge) {
        long limit = System.currentTimeMillis() - maxAge;
        for (java.util.Iterator it = entries.values().iterator(); it.hasNext();) {
            if (((Long) ((Object[]) it.next())[1]).longValue() < limit) {
                it.remove();
            }
        }
    }
}
