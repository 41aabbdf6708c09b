/*
 * Keeps a string-keyed LinkedHashMap beside the inherited tag fields so a message can be used as a
 * Map. put and remove also write numeric keys through to the tag fields, while non-numeric keys
 * live only in the map, and clear empties both. Reads such as get, size and entrySet come from the
 * map alone, so changes made through those views or through set(int, ...) do not reach the other
 * side.
 */
package jfix;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A server properties message: its fields by tag number text, readable as a Map and as a
 * message.
 */
public class FixFieldMap extends IncomingFixMessage implements Map<String, String> {
    private final LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

    public FixFieldMap() {
        super("");
    }

    /**
     * The super constructor copies the type and fields. This loop then adds each tag to the map
     * under its decimal text, so tag 55 becomes key "55".
     */
    public FixFieldMap(FixMessage message) {
        super(message);
        for (Map.Entry<Integer, String> e : message.getFields().entrySet()) {
            map.put(String.valueOf(e.getKey()), e.getValue());
        }
    }

    public int size() { return map.size(); }
    public boolean isEmpty() { return map.isEmpty(); }
    public boolean containsKey(Object key) { return map.containsKey(key); }
    public boolean containsValue(Object value) { return map.containsValue(value); }
    public String get(Object key) { return map.get(key); }

    /**
     * Key "55" also sets tag 55, while "abc" or " 55" fail parseInt and stay map-only. A null
     * value removes the tag but stores null in the map.
     */
    public String put(String key, String value) {
        try {
            super.set(Integer.parseInt(key), value);
        } catch (NumberFormatException e) {
            // not a tag: kept in the map only
        }
        return map.put(key, value);
    }

    /**
     * Passing null to set removes the tag from the message fields.
     */
    public String remove(Object key) {
        try {
            super.set(Integer.parseInt(String.valueOf(key)), (String) null);
        } catch (NumberFormatException e) {
            // not a tag: only in the map
        }
        return map.remove(key);
    }

    public void putAll(Map<? extends String, ? extends String> m) {
        for (Map.Entry<? extends String, ? extends String> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    public void clear() {
        getFields().clear();
        map.clear();
    }
    public Set<String> keySet() { return map.keySet(); }
    public Collection<String> values() { return map.values(); }
    public Set<Map.Entry<String, String>> entrySet() { return map.entrySet(); }
}
