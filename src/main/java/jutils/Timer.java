package jutils;

/**
 * A one-shot timer on a thread of its own that tells its listener after the delay; interrupting
 * it (cancel) stops it.
 */
public class Timer extends ScheduledTask {

    private Timer(String name, long delay, final TimerListener listener) {
        super(name, delay, new TaskCallback() {
            public void accept(ScheduledTask task) {
                listener.accept((Timer) task);
            }
        });
    }

    public static Timer start(String name, long delay, TimerListener listener) {
        Timer t = new Timer(name, delay, listener);
        t.start();
        return t;
    }
}
