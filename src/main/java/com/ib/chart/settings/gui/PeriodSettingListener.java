package com.ib.chart.settings.gui;

import solleza.settings.TimePeriod;

import solleza.settings.ChartTemplate;

/**
 * listens for when a value is applied
 */
public interface PeriodSettingListener {
	/**
	 * Called with the chosen time period and the template it belongs to.
	 */
	void onPeriodSelected( TimePeriod pSetting, ChartTemplate template);
}
