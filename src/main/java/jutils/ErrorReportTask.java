/*
 * Defers error reporting: run converts the stored throwable to stack-trace text with
 * Log.stackTraceOf and passes it, with the file and message, to a new ErrorReport, so the task can
 * be queued and run later.
 */
package jutils;

import java.io.File;

import feature.error.ErrorReport;

class ErrorReportTask implements Runnable {
    final Throwable throwable;
    final File file;
    final String message;
    final Diagnostics diagnostics;

    ErrorReportTask(Diagnostics diagnostics, Throwable throwable, File file, String message) {
        this.diagnostics = diagnostics;
        this.throwable = throwable;
        this.file = file;
        this.message = message;
    }

    public void run() {
        new ErrorReport(Log.stackTraceOf(throwable), file, message);
    }
}
