/*
 * Logs an error message and stack trace, then, when a file is given, appends a timestamped message
 * line and the trace to it; a failed write is only logged as a warning.
 */
package feature.error;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Writes an error report (message and stack trace) to a file and the log.
 */
public class ErrorReport {

    public ErrorReport(String stackTrace, java.io.File file, String message) {
        jutils.Log.error("Error report: " + message + "\n" + stackTrace);
        if (file == null) {
            return;
        }
        PrintWriter out = null;
        try {
            // The true argument opens the file for appending, so earlier reports in the same file
            // are kept.
            out = new PrintWriter(new FileWriter(file, true));
            out.println(new Date() + " " + message);
            out.println(stackTrace);
        } catch (IOException e) {
            jutils.Log.warn("Cannot write error report " + file + ": " + e);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
