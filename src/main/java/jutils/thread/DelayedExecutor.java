package jutils.thread;

/**
 * Runs a task once on the Swing event thread after a delay (see Scheduler).
 */
public class DelayedExecutor extends Scheduler {

    private DelayedExecutor() {
    }
}
