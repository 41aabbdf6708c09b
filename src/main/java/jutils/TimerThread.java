package jutils;

/**
 * A ScheduledTask kept by its caller so it can be interrupted (cancelled) later.
 */
public class TimerThread extends ScheduledTask {

    protected TimerThread(String name, long delay, TaskCallback callback) {
        super(name, delay, callback);
    }

    public static TimerThread schedule(String name, long delay, TaskCallback callback) {
        TimerThread task = new TimerThread(name, delay, callback);
        task.start();
        return task;
    }
}
