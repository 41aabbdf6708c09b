package solleza;

import java.util.ArrayList;
import java.util.List;

import belvalio.chart.TwsChartSettings;

/**
 * The charts of a chart panel as a model: their settings in panel order.
 */
public class ChartModel {
	private final List charts = new ArrayList();

	public void add(TwsChartSettings chart) {
		charts.add(chart);
	}

	public List getCharts() {
		return charts;
	}

	public int size() {
		return charts.size();
	}
}
