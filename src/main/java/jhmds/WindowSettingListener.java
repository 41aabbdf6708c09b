package jhmds;

import belvalio.chart.ChartWindowSetting;

/**
 * Told when the settings of a chart window change.
 */
public interface WindowSettingListener {
	void onSettingChanged(ChartWindowSetting setting);
}
