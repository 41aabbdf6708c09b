package trader.common.chart;

/**
 * Told about changes of a chart's settings.
 */
public interface ChartChangeListener {
	void onChartEvent(ChartChange change);
}
