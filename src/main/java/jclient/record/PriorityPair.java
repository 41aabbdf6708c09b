package jclient.record;

/**
 * <h3>Description:</h3>
 * The highest notification priorities of a record's observers: the top-of-book (primary) one
 * and the depth (secondary) one.
 */
public class PriorityPair {
    private final int primary;
    private final int secondary;

    public PriorityPair(int primary, int secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public static PriorityPair single(int primary) {
        return new PriorityPair(primary, 0);
    }

    public int getPrimary() {
        return primary;
    }

    public int getSecondary() {
        return secondary;
    }

    public String toString() {
        return primary + "/" + secondary;
    }
}
