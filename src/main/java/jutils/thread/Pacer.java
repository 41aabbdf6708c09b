package jutils.thread;

/**
 * Runs a task on the event thread at most once per delay: triggers within the delay are merged
 * into the one run at its end.
 */
public class Pacer extends DelayedTask {

    protected Pacer(int delay, Runnable task) {
        super(delay, task);
    }

    public static Pacer create(int delay, Runnable task) {
        return new Pacer(delay, task);
    }

    public void trigger() {
        if (!isScheduled()) {
            schedule();
        }
    }

    public void stop() {
        cancel();
    }
}
