package trader.common.chart;

/**
 * Something drawn over a chart (a line the user can drag, for instance).
 */
public interface ChartOverlay {
}
