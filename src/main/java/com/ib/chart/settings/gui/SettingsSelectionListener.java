package com.ib.chart.settings.gui;

import solleza.settings.ShowMode;

/**
 * Told when a settings selector (time period, show mode) applied a new choice.
 */
public interface SettingsSelectionListener {
	void onSettingsUpdated(ShowMode settingsKey);
}
