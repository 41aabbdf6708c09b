package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * A task run on the Swing event thread a fixed delay after schedule(); scheduling again while it
 * waits restarts the wait.
 */
public class DelayedTask {
    private final Timer timer;
    private final Runnable task;

    protected DelayedTask(int delay, Runnable task) {
        this.task = task;
        timer = new Timer(delay, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DelayedTask.this.task.run();
            }
        });
        timer.setRepeats(false);
    }

    /** A named task (the name is for the log). */
    public DelayedTask(String name, long delay, Runnable task) {
        this((int) delay, task);
    }

    public static DelayedTask create(int delay, Runnable task) {
        return new DelayedTask(delay, task);
    }

    /** Creates and schedules a task. */
    public static DelayedTask schedule(int delay, Runnable task) {
        DelayedTask t = new DelayedTask(delay, task);
        t.schedule();
        return t;
    }

    public static DelayedTask runLater(int delay, Runnable task) {
        return schedule(delay, task);
    }

    public void schedule() {
        timer.setInitialDelay(timer.getDelay());
        timer.restart();
    }

    /** Schedules after delay ms; restart=false keeps a wait already running. */
    public void schedule(boolean restart, long delay) {
        if (timer.isRunning() && !restart) {
            return;
        }
        timer.setInitialDelay((int) Math.min(Integer.MAX_VALUE, Math.max(0, delay)));
        timer.restart();
    }

    /** Schedules the run unless one is already waiting. */
    public void trigger() {
        if (!isScheduled()) {
            schedule();
        }
    }

    public boolean isScheduled() {
        return timer.isRunning();
    }

    public void cancel() {
        timer.stop();
    }
}
