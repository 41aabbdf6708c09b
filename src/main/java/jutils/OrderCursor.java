package jutils;

public class OrderCursor {
    // Counter giving increasing numbers from 1.
    private int last;

    public OrderCursor() {
    }

    public int next() {
        return ++last;
    }
}
