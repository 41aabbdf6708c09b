package com.ib.chart.charting.gui;

import feature.selector.menu.ResultCallback;

/**
 * Answer of the time and sales selector confirmation: when confirmed, the chart's time and sales
 * action runs.
 */
class TimeSalesCallback implements ResultCallback {
	private final ChartPopupMenu menu;

	TimeSalesCallback(ChartPopupMenu menu) {
		this.menu = menu;
	}

	public void onResult(boolean result) {
		if (result && menu.getChart().getChartModel().getTimeSalesAction() != null) {
			menu.getChart().getChartModel().getTimeSalesAction().actionPerformed(null);
		}
	}
}
