package belvalio.chart;

import java.io.Serializable;

import chart.settings.ChartWindowConfig;
import chart.settings.TimeSalesConfig;

/**
 * The chart part of the client settings: chart window preferences and the time and sales
 * settings, which keep chart preferences of their own.
 */
public class ChartSettingSection implements Serializable {
	private static final long serialVersionUID = 1L;

	private ChartWindowConfig windowConfig = new ChartWindowConfig();
	private TimeSalesConfig timeSalesConfig;

	public ChartWindowConfig getWindowConfig() {
		return windowConfig;
	}

	public TimeSalesConfig getTimeSalesConfig() {
		if (timeSalesConfig == null) {
			timeSalesConfig = new TimeSalesConfig(new ChartWindowConfig());
		}
		return timeSalesConfig;
	}
}
