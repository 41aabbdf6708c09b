/*
 * Runs a task every period ms on a daemon java.util.Timer from start until stop, plus one
 * immediate run per ping while started; onTimer logs a RuntimeException so a failing run does not
 * end the timer thread.
 */
package jutils;

import java.util.Timer;

/**
 * Calls a task every period ms on a daemon timer (and once more on ping()).
 */
public class RefreshTimer {
    private final Runnable task;
    private final long period;
    private Timer timer;

    public RefreshTimer(Runnable task, long period) {
        this.task = task;
        this.period = period;
    }

    public synchronized void start() {
        if (timer == null) {
            timer = new Timer(ThreadNames.create("Refresh"), true);
            timer.schedule(new TimerTickTask(this), period, period);
        }
    }

    public synchronized void ping() {
        if (timer != null) {
            timer.schedule(new TimerPingTask(this), 0);
        }
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer takes no new tasks, so a later start makes a fresh one.
            timer = null;
        }
    }

    static void onTimer(RefreshTimer owner) {
        try {
            owner.task.run();
        } catch (RuntimeException e) {
            Log.error(e);
        }
    }
}
