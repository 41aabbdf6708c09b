package jutils;

/**
 * A timer that went off: its name and when.
 */
public class Notification {
    private final String name;
    private final long time;

    public Notification(String name) {
        this.name = name;
        this.time = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }
}
