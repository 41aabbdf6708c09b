package com.ib.chart.settings.gui;

import belvalio.chart.TwsChartSettings;

/**
 * The settings command of a chart window.
 */
public class SettingsDialog extends SettingsDialogAction {

	public SettingsDialog(TwsChartSettings current) {
		super(current);
	}

	public SettingsDialog(TwsChartSettings current, Runnable opener) {
		super(current, opener);
	}
}
