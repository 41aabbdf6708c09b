package com.ib.chart.settings.gui;

import belvalio.chart.TwsChartSettings;

/**
 * The settings command of a chart window.
 */
public class ChartSettingsCommand extends SettingsDialogAction {

	public ChartSettingsCommand(TwsChartSettings current) {
		super(current);
	}

	public ChartSettingsCommand(TwsChartSettings current, Runnable opener) {
		super(current, opener);
	}
}
