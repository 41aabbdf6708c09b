package jutils;

/**
 * A named thread of the client. Runs the given task, or the subclass's run(); what it throws is
 * logged rather than lost.
 */
public class TaskBase extends Thread {

    public TaskBase(String name) {
        super(name);
        setUncaughtExceptionHandler(LOGGING_HANDLER);
    }

    public TaskBase(Runnable task, String name) {
        super(task, name);
        setUncaughtExceptionHandler(LOGGING_HANDLER);
    }

    static final UncaughtExceptionHandler LOGGING_HANDLER = new UncaughtExceptionHandler() {
        public void uncaughtException(Thread t, Throwable e) {
            Log.error("Thread " + t.getName() + " ended with", e);
        }
    };
}
