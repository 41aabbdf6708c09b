/*
 * Keeps two independent registries under the instance lock: tables grouped by an arbitrary key,
 * kept in insertion order without duplicates, and a reference count per symbol.
 */
package jclient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tables that subscribe market data, under a key, and how many subscribe each symbol.
 */
public class SubscriptionRegistry {
    public static final String DEFAULT_KEY = "default";

    private final Map<Object, List<Object>> tables = new LinkedHashMap<Object, List<Object>>();
    private final Map<String, Integer> symbolCounts = new LinkedHashMap<String, Integer>();

    public Object getDefaultKey() {
        return DEFAULT_KEY;
    }

    public synchronized void add(Object table, Object key) {
        List<Object> l = tables.get(key);
        if (l == null) {
            l = new ArrayList<Object>();
            tables.put(key, l);
        }
        // A table added twice under one key is listed once, but the same table can also be listed
        // under other keys.
        if (!l.contains(table)) {
            l.add(table);
        }
    }

    public synchronized void remove(Object table, Object key) {
        List<Object> l = tables.get(key);
        // Removing the last table leaves an empty list under its key.
        if (l != null) {
            l.remove(table);
        }
    }

    public synchronized void subscribe(String symbol) {
        Integer n = symbolCounts.get(symbol);
        symbolCounts.put(symbol, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
    }

    public synchronized void unsubscribe(String symbol) {
        Integer n = symbolCounts.get(symbol);
        if (n != null) {
            // A count of 1 drops the entry, so count then returns 0 and no zero entries are kept.
            // Unsubscribing an unknown symbol does nothing. For example, two subscribes followed
            // by one unsubscribe leave a count of 1.
            if (n.intValue() <= 1) {
                symbolCounts.remove(symbol);
            } else {
                symbolCounts.put(symbol, Integer.valueOf(n.intValue() - 1));
            }
        }
    }

    /** How many subscriptions the symbol has. */
    public synchronized int count(String symbol) {
        Integer n = symbolCounts.get(symbol);
        return n == null ? 0 : n.intValue();
    }
}
