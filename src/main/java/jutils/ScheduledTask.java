package jutils;

/**
 * A thread that waits for a delay, then hands itself to a callback. Interrupting it during the
 * wait cancels it.
 */
public class ScheduledTask extends WorkerThread {
    private final long delay;
    private final TaskCallback callback;
    private volatile boolean cancelled;

    protected ScheduledTask(String name, long delay, TaskCallback callback) {
        super(name);
        this.delay = delay;
        this.callback = callback;
    }

    /** Starts a task that calls callback after delay ms. */
    public static ScheduledTask schedule(String name, long delay, TaskCallback callback) {
        ScheduledTask task = new ScheduledTask(name, delay, callback);
        task.start();
        return task;
    }

    public void cancel() {
        cancelled = true;
        interrupt();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void run() {
        try {
            if (delay > 0) {
                Thread.sleep(delay);
            }
        } catch (InterruptedException e) {
            cancelled = true;
        }
        if (!cancelled) {
            callback.accept(this);
        }
    }
}
