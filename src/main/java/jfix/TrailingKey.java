package jfix;

/** Key and number of a trailing order column; the number is Integer.MAX_VALUE when there is none. */
public class TrailingKey {
    private final String key;
    private final int value;

    public TrailingKey() {
        this("", Integer.MAX_VALUE);
    }

    public TrailingKey(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public int getValue() { return value; }
}
