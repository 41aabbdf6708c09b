package jmdclient;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The settings of the external market data feed: its exchanges, futures, indexes and services,
 * each a section of name to value.  There is none until {@link #load} is given the feed's
 * properties ("exchange.NAME=...", "future.NAME=...", "index.NAME=...", "service.NAME=...").
 */
public class ESettings {
    private static ESettings instance;

    private final Section exchanges = new Section();
    private final Section futures = new Section();
    private final Section indexes = new Section();
    private final Section services = new Section();

    /** The loaded settings, or null while the feed sent none. */
    public static synchronized ESettings getInstance() {
        return instance;
    }

    /** Reads the feed's properties and makes them the current settings. */
    public static synchronized ESettings load(Properties props) {
        ESettings s = new ESettings();
        for (Iterator it = props.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            String value = props.getProperty(key);
            int dot = key.indexOf('.');
            if (dot < 0) {
                continue;
            }
            String kind = key.substring(0, dot);
            String name = key.substring(dot + 1);
            if ("exchange".equals(kind)) {
                s.exchanges.put(name, value);
            } else if ("future".equals(kind)) {
                s.futures.put(name, value);
            } else if ("index".equals(kind)) {
                s.indexes.put(name, value);
            } else if ("service".equals(kind)) {
                s.services.put(name, value);
            }
        }
        instance = s;
        return s;
    }

    public Section getExchanges() {
        return exchanges;
    }

    public Section getFutures() {
        return futures;
    }

    public Section getIndexes() {
        return indexes;
    }

    public Section getServices() {
        return services;
    }

    /** One section of the settings: names (sorted) with their values. */
    public static class Section {
        private final Map values = new TreeMap();

        void put(String name, String value) {
            values.put(name, value);
        }

        public Map asMap() {
            return new TreeMap(values);
        }
    }
}
