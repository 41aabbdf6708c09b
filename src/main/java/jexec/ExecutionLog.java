package jexec;

import java.io.IOException;
import java.util.TimeZone;

/**
 * The trades of the session, in the order the execution reports brought them. The export dialog
 * and the timed auto-export write them to a delimited file.
 */
public class ExecutionLog {
    private final ExecutionList trades = new ExecutionList();
    private final java.util.List<Runnable> listeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();

    /** Records one execution (a fill) of the session; the listeners hear of it. */
    public void add(ExecRow row) {
        synchronized (this) {
            trades.addExecution(row);
        }
        for (Runnable l : listeners) {
            l.run();
        }
    }

    /** Run after each execution recorded (the trades tables reload). */
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public synchronized int size() {
        return trades.size();
    }

    /** A copy of the session's trades. */
    public synchronized ExecutionList getTrades() {
        ExecutionList copy = new ExecutionList();
        copy.addAll(trades);
        return copy;
    }

    /**
     * Writes the session's trades to {@code path}.
     *
     * @param tradesFile the trades file of the session (named by the settings)
     * @return the number of trade lines written; 0 when the session has no trades
     */
    public int exportToFile(String tradesFile, String path, ExecTableColumnCollection columns,
            ExecTableColumnCollection allColumns, int first, TimeZone zone, boolean header, String dateFormat,
            String delimiter) throws IOException {
        return ExecutionFileWriter.write(path, columns, allColumns, first, zone, header, dateFormat, delimiter,
            getTrades());
    }
}
