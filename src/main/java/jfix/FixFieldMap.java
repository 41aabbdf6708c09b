package jfix;

import java.util.LinkedHashMap;

/** The fields of a server properties message, by tag number text. */
public class FixFieldMap extends LinkedHashMap<String, String> {
    public FixFieldMap() {
    }

    public FixFieldMap(FixMessage message) {
        for (java.util.Map.Entry<Integer, String> e : message.getFields().entrySet()) {
            put(String.valueOf(e.getKey()), e.getValue());
        }
    }

    public String get(int tag) {
        return get(String.valueOf(tag));
    }

    public int getInt(int tag) {
        return FixValues.toInt(get(tag));
    }
}
