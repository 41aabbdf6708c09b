package solleza;

import belvalio.chart.TwsChartSettings;

/**
 * Default settings a dialog can reset a chart to: a copy of the chart's settings when the dialog
 * opened.
 */
public class SettingsModel {
	private final TwsChartSettings defaults;

	public SettingsModel(TwsChartSettings settings) {
		this.defaults = settings == null ? new TwsChartSettings() : (TwsChartSettings) settings.clone();
	}

	public TwsChartSettings getDefaults() {
		return (TwsChartSettings) defaults.clone();
	}
}
