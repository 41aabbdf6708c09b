package jutils.thread;

/**
 * Told when an asynchronous task has ended; returns whether the caller should go on.
 */
public interface TaskCallback {
    boolean onComplete(boolean success);
}
