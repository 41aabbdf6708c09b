/*
 * Wraps a repeating Swing Timer whose action runs the task on the event thread. With the
 * constructor's defaults the first run comes one period after start, and stop halts further runs
 * until start is called again.
 */
package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs a task on the event thread every period ms once started.
 */
public class PeriodicTask {
    private final Timer timer;

    protected PeriodicTask(int period, final Runnable task) {
        timer = new Timer(period, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                task.run();
            }
        });
    }

    public static PeriodicTask create(int period, Runnable task) {
        return new PeriodicTask(period, task);
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.stop();
    }

    public boolean isRunning() {
        return timer.isRunning();
    }
}
