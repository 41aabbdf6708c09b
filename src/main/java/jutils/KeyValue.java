package jutils;

/**
 * A key and its value, as read from an ini section.
 */
public class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        return key + "=" + value;
    }
}
