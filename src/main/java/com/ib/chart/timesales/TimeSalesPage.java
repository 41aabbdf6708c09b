package com.ib.chart.timesales;

import chart.settings.ChartWindowConfig;
import chart.settings.TimeSalesConfigPage;

/**
 * "Time and sales" page of the time and sales configuration dialog: it edits the time and sales
 * settings of the client the context's chart settings belong to.
 */
public class TimeSalesPage extends TimeSalesConfigPage {

	public TimeSalesPage(ChartWindowConfig context) {
		super(context.getClient().getSettings().getChartSection().getTimeSalesConfig());
	}
}
