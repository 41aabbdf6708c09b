package jclient.record;

/**
 * <h3>Description:</h3>
 * A debug log of market data records: one line per call.
 */
public interface DebugLog {
    void log(String line);
}
