package jutils.thread;

import javax.swing.Timer;

/**
 * Runs a task once on the Swing event thread after a delay.
 */
public class Scheduler {

    protected Scheduler() {
    }

    /** Runs task on the event thread after delay ms; the returned timer can be stopped. */
    public static Timer runLater(int delay, final Runnable task) {
        Timer timer = new Timer(delay, new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                task.run();
            }
        });
        timer.setRepeats(false);
        timer.start();
        return timer;
    }

    public static Timer schedule(int delay, Runnable task) {
        return runLater(delay, task);
    }
}
