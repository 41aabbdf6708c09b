package jutils;

import java.io.File;

/**
 * Error reports of the client: started with the settings, it writes each reported error with
 * its stack trace to a file of the settings folder (on a worker thread).
 */
public class Diagnostics {
    private final File file;
    private boolean started;

    public Diagnostics(File file) {
        this.file = file;
    }

    public void start() {
        started = true;
        Log.info("Diagnostics started, reports go to " + file);
    }

    public boolean isStarted() {
        return started;
    }

    public void report(Throwable throwable, String message) {
        Log.execute(new ErrorReportTask(this, throwable, file, message));
    }
}
