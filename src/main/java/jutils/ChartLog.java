package jutils;

/**
 * The chart debug log (see ChartLogWriter).
 */
public final class ChartLog extends ChartLogWriter {

    private ChartLog() {
    }
}
