package jutils;

/**
 * A daemon thread whose name is also the name it logs under.
 */
public class LoggingThread extends WorkerThread {

    public LoggingThread(String logName) {
        super(logName);
    }

    protected void log(String text) {
        Log.log(getName() + ": " + text);
    }
}
