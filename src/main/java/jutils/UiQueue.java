package jutils;

import javax.swing.SwingUtilities;

/**
 * Queues work for the Swing event thread.
 */
public final class UiQueue {

    private UiQueue() {
    }

    public static void submit(Runnable task) {
        SwingUtilities.invokeLater(task);
    }
}
