package jutils.thread;

/**
 * Runs a task on the event thread once triggers have stopped for the delay.
 */
public class Debouncer extends Pacer {

    protected Debouncer(int delay, Runnable task) {
        super(delay, task);
    }

    public static Debouncer create(int delay, Runnable task) {
        return new Debouncer(delay, task);
    }

    public void trigger() {
        schedule();
    }
}
