package jutils;

/**
 * Tells a listener once after a delay, on a thread of its own (see ScheduledTask).
 */
public final class TimerUtil {

    private TimerUtil() {
    }

    public static ScheduledTask schedule(final String name, long delay, final NotificationListener listener) {
        return ScheduledTask.schedule(name, delay, new TaskCallback() {
            public void accept(ScheduledTask t) {
                listener.accept(new Notification(name));
            }
        });
    }
}
