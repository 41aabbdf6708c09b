package jclient;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import jclient.record.DebugLog;

/**
 * <h3>Description:</h3>
 * The debug log of the price histograms: each line is appended with its time to
 * histogramDebug.log in the working folder.
 */
class HistogramDebugLog implements DebugLog {
    static final String FILE = "histogramDebug.log";

    private final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss.SSS");

    public synchronized void log(String line) {
        try {
            Writer out = new FileWriter(FILE, true);
            try {
                out.write(format.format(new Date()) + " " + line + System.getProperty("line.separator"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            jutils.Log.error("Cannot write " + FILE, e);
        }
    }
}
