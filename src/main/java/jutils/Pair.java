/*
 * A key with a changeable value; equality and hash use both, with nulls allowed, so changing the
 * value of a Pair held in a hash set or as a map key alters its hash.
 */
package jutils;

/**
 * A key and its value.
 */
public class Pair {
    private final String key;
    private String value;

    public Pair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof Pair && Log.areEqual(key, ((Pair) o).key) && Log.areEqual(value, ((Pair) o).value);
    }

    public int hashCode() {
        // A null key and a null value together hash to 0.
        return (key == null ? 0 : key.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
    }

    public String toString() {
        return key + "=" + value;
    }
}
