package jfix;

/** An identifier as written into a FIX field. */
public class FixId {
    private final String value;

    public FixId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
