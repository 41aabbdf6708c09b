package jfix;

/** Key and value of a trailing order column. */
public class TrailingKey {
    private final String key;
    private final String value;

    public TrailingKey() {
        this("", "");
    }

    public TrailingKey(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public String getValue() { return value; }
}
