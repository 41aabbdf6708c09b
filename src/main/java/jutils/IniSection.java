package jutils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * One [section] of an ini file: its name and key=value lines, in the order they were read.
 * Keys are looked up ignoring case.
 */
public class IniSection extends java.util.Hashtable {
    private final String name;
    private final Map<String, String> keys = new LinkedHashMap<String, String>();

    public IniSection(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue(String key) {
        Object v = get(key.toLowerCase());
        return v == null ? null : v.toString();
    }

    @SuppressWarnings("unchecked")
    public void setValue(String key, String value) {
        keys.put(key.toLowerCase(), key);
        put(key.toLowerCase(), value);
    }

    public Object remove(String key) {
        keys.remove(key.toLowerCase());
        return super.remove(key.toLowerCase());
    }

    /** The values, in the order of the lines. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public Vector getValues() {
        Vector v = new Vector();
        for (Iterator it = getEntries().iterator(); it.hasNext();) {
            v.add(((KeyValue) it.next()).value);
        }
        return v;
    }

    /** The key=value pairs, in the order of the lines. */
    public Vector<KeyValue> getEntries() {
        Vector<KeyValue> v = new Vector<KeyValue>();
        for (Map.Entry<String, String> e : keys.entrySet()) {
            Object value = get(e.getKey());
            if (value != null) {
                v.add(new KeyValue(e.getValue(), value.toString()));
            }
        }
        return v;
    }

    /** Writes "[name]" and the key=value lines. */
    public void write(OutputStream out) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append('[').append(name).append(']').append(System.lineSeparator());
        for (KeyValue kv : getEntries()) {
            sb.append(kv.key).append('=').append(kv.value).append(System.lineSeparator());
        }
        sb.append(System.lineSeparator());
        out.write(sb.toString().getBytes("UTF-8"));
    }
}
