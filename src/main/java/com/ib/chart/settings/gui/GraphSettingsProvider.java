package com.ib.chart.settings.gui;

import belvalio.chart.TwsGraphSettings;

/**
 * Hands the settings of the graph a toolbar or dialog edits (the chart's main graph).
 */
public interface GraphSettingsProvider {
	TwsGraphSettings getGraphSettings();
}
