package com.ib.chart.settings.gui;

import belvalio.chart.ChartState;
import belvalio.chart.TwsChartSettings;

import jbasket.ListItem;

import com.ib.chart.ChartWindow;

/**
 * The chart windows of a window list as chart states.
 */
final class ChartItems {
	private ChartItems() {
	}

	/** The state of the chart the entry stands for: historical when its settings say so. */
	static ChartState settingsOf(ListItem item) {
		TwsChartSettings settings = item.getValue() instanceof ChartWindow ? ((ChartWindow) item.getValue()).getTwsSettings() : null;
		return new ChartState(settings != null && settings.isHistoricalMode());
	}
}
