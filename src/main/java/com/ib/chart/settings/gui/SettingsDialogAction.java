package com.ib.chart.settings.gui;

import belvalio.chart.TwsChartSettings;

/**
 * The chart's settings command as menus see it: the settings it would show and a refresh of the
 * command's state from them.
 */
public class SettingsDialogAction {
	private TwsChartSettings current;
	private boolean enabled = true;

	public SettingsDialogAction(TwsChartSettings current) {
		this.current = current;
	}

	public TwsChartSettings getCurrent() {
		return current;
	}

	/** Takes the given settings as the current ones; the command is enabled while there are any. */
	public void update(TwsChartSettings settings) {
		current = settings;
		enabled = settings != null;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
