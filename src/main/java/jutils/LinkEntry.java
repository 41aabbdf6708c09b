/*
 * Holds a name and its url as a fixed pair; toString rebuilds the name=url text.
 */
package jutils;

/**
 * A "name=url" line of the quick links list.
 */
public class LinkEntry {
    private final String key;
    private final String value;

    public LinkEntry(String key, String value) {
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
