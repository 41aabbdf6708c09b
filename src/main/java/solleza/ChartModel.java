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

	/** Index of the chart whose main contract is the given one (same conid), or -1. */
	public int indexOf(jclient.OrderContext contract) {
		for (int i = 0; contract != null && i < charts.size(); i++) {
			jclient.OrderContext c = ((TwsChartSettings) charts.get(i)).getContextContract(jclient.TradingClient.getInstance());
			if (c != null && c.getConid() == contract.getConid()) {
				return i;
			}
		}
		return -1;
	}

	private boolean frozen;
	private boolean tradingEnabled = true;
	private int barCount;

	/** Settings of the first (main) chart, or null when the panel is empty. */
	public TwsChartSettings getSettings() {
		return charts.isEmpty() ? null : (TwsChartSettings) charts.get(0);
	}

	public boolean isFrozen() {
		return frozen;
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}

	public boolean isTradingEnabled() {
		return tradingEnabled;
	}

	public void setTradingEnabled(boolean tradingEnabled) {
		this.tradingEnabled = tradingEnabled;
	}

	public boolean hasBars() {
		return barCount > 0;
	}

	public void setBarCount(int barCount) {
		this.barCount = barCount;
	}
}
