package com.ib.chart.settings.gui;

import belvalio.chart.TwsChartSettings;

/**
 * Hands the settings of the chart a toolbar or dialog edits.
 */
public interface ChartSettingsProvider {
	TwsChartSettings getChartSettings();
}
