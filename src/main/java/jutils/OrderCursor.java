package jutils;

public class OrderCursor {
    // Counter giving increasing numbers from 1 (or from the value it was given); also a plain
    // int holder for callers that read and set it.
    private int last;

    public OrderCursor() {
    }

    /** A cursor standing at value. */
    public OrderCursor(int value) {
        last = value;
    }

    public int getValue() {
        return last;
    }

    public void setValue(int value) {
        last = value;
    }

    public int next() {
        return ++last;
    }
}
