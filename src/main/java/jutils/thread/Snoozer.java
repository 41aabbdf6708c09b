package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs a task on the event thread after an initial delay, then every period ms until stopped.
 */
public class Snoozer {
    private final Timer timer;

    protected Snoozer(int initialDelay, int period, final Runnable task) {
        timer = new Timer(period, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                task.run();
            }
        });
        timer.setInitialDelay(initialDelay);
    }

    public static Snoozer create(int initialDelay, int period, Runnable task) {
        return new Snoozer(initialDelay, period, task);
    }

    public void start() {
        timer.start();
    }

    public void stop() {
        timer.stop();
    }
}
