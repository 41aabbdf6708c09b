package jutils;

/**
 * Tells a listener once after a timeout (see TimerUtil).
 */
public final class Timeouts {

    private Timeouts() {
    }

    public static ScheduledTask schedule(String name, long delay, NotificationListener listener) {
        return TimerUtil.schedule(name, delay, listener);
    }
}
