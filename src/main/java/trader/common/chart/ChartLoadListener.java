package trader.common.chart;

/**
 * Told when a chart has loaded its data, so it can subscribe to the chart's events.
 */
public interface ChartLoadListener {
	void subscribeChart();
}
