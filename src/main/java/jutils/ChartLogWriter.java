package jutils;

import java.util.logging.Level;

/**
 * The chart debug log: lines by area and level, written when the level is FINE or coarser or
 * the log is in debug mode.
 */
public class ChartLogWriter {

    /** The parts of the charts that log. */
    public enum DebugArea {
        QUERY, DATA, GRAPHS, RENDER, SETTINGS
    }

    protected ChartLogWriter() {
    }

    public static void log(DebugArea area, Level level, Object source, Object... parts) {
        if (level.intValue() < Level.FINE.intValue() && !Log.isDebugEnabled()) {
            return;
        }
        StringBuilder sb = new StringBuilder("CHART ").append(area).append(' ');
        if (source != null) {
            sb.append(source.getClass().getSimpleName()).append(": ");
        }
        for (int i = 0; parts != null && i < parts.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(parts[i]);
        }
        Log.log(sb.toString());
    }
}
