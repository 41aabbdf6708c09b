package jutils;

/**
 * The chart debug log (see ChartLogWriter).
 */
public final class ChartDebugLog extends ChartLogWriter {

    private ChartDebugLog() {
    }
}
