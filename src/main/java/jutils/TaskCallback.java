package jutils;

/**
 * Work done by a ScheduledTask when its delay is over.
 */
public interface TaskCallback {
    void accept(ScheduledTask task);
}
