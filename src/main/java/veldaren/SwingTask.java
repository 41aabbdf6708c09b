package veldaren;

import javax.swing.SwingUtilities;

import jutils.Log;

/**
 * A task whose work runs on the event thread: run() called from another thread hands the task to
 * the event queue; on the event thread it runs at once. Errors are logged.
 */
public abstract class SwingTask implements Runnable {

    /** The work, on the event thread. */
    public abstract void execute();

    public final void run() {
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(this);
            return;
        }
        try {
            execute();
        } catch (RuntimeException e) {
            Log.err(e);
        }
    }

    /** Queues the task on the event thread. */
    public void schedule() {
        SwingUtilities.invokeLater(this);
    }
}
