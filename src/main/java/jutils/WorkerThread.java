package jutils;

/**
 * A named daemon thread for background work (socket readers, timers, loaders).
 */
public class WorkerThread extends TaskBase {

    public WorkerThread(String name) {
        super(name);
        setDaemon(true);
    }

    public WorkerThread(Runnable task, String name) {
        super(task, name);
        setDaemon(true);
    }

    /** Sleeps for the given time; false when the thread was interrupted meanwhile. */
    public boolean pause(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            interrupt();
            return false;
        }
    }

    /** Waits the interval (ms); false when the thread was interrupted meanwhile. */
    public boolean waitInterval(int millis) {
        return pause(millis);
    }
}
