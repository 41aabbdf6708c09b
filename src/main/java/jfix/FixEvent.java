package jfix;

/** Notice that a batch of FIX messages was processed. */
public class FixEvent {
    private final int count;

    public FixEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
