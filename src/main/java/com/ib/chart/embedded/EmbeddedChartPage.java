package com.ib.chart.embedded;

import chart.settings.ChartDisplayPage;
import chart.settings.ChartWindowConfig;

import trader.common.chart.ChartDataProvider;

/**
 * The display page of an embedded chart's configuration: the same display settings as a chart
 * window's, for the embedded chart's settings.
 */
public class EmbeddedChartPage extends ChartDisplayPage {
	public EmbeddedChartPage(ChartWindowConfig context, ChartDataProvider source) {
		super(context);
	}
}
