package jutils.thread;

/**
 * Runs a task on a background thread at most once per minDelay ms: triggers that come while a run
 * is pending are merged into it.
 */
public class CoalescingTask {
    private final String name;
    private final int minDelay;
    private final Runnable task;
    private boolean pending;
    private boolean stopped;

    public CoalescingTask(String name, int minDelay, Runnable task) {
        this.name = name;
        this.minDelay = minDelay;
        this.task = task;
    }

    public synchronized void trigger() {
        if (pending || stopped) {
            return;
        }
        pending = true;
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(minDelay);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (CoalescingTask.this) {
                    pending = false;
                    if (stopped) {
                        return;
                    }
                }
                task.run();
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    public synchronized void stop() {
        stopped = true;
    }
}
