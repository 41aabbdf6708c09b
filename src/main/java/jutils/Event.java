/*
 * Base event that records its source, which may be null, and the wall-clock time in milliseconds
 * when it was built.
 */
package jutils;

/**
 * Something that happened, with its source and time.
 */
public class Event {
    private final Object source;
    private final long time;

    public Event() {
        this(null);
    }

    public Event(Object source) {
        this.source = source;
        // Set once in the constructor, so it gives the creation time, not the time of delivery.
        this.time = System.currentTimeMillis();
    }

    public Object getSource() {
        return source;
    }

    public long getTime() {
        return time;
    }
}
