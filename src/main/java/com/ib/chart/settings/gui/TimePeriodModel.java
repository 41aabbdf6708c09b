package com.ib.chart.settings.gui;

import javax.swing.DefaultComboBoxModel;

import chart.settings.ChartWindowConfig;
import solleza.settings.TimeFrame;
import solleza.settings.TimePeriod;

/**
 * Model of a time period combo: the periods offered (and Custom), the selection starting at the
 * chart's own period. A selection is passed on through the show mode model to its listeners.
 */
public class TimePeriodModel extends DefaultComboBoxModel {
	private static final long serialVersionUID = 1L;

	private final ChartSettingsProvider chartSettings;
	private final ChartWindowConfig config;
	private ShowModeModel showModeModel;
	private TimeFrame timeFrame;
	private boolean loading;

	/**
	 * @param allowEmpty whether no selection is offered as a choice
	 * @param withCustom whether Custom is offered
	 */
	public TimePeriodModel(TimePeriod[] periods, boolean allowEmpty, boolean withCustom, TimeFrame timeFrame,
			ChartSettingsProvider chartSettings, ChartWindowConfig config) {
		this.chartSettings = chartSettings;
		this.config = config;
		this.timeFrame = timeFrame;
		if (allowEmpty) {
			addElement(null);
		}
		TimePeriod[] list = periods != null ? periods : TimePeriod.STANDARD;
		for (int i = 0; i < list.length; i++) {
			addElement(list[i]);
		}
		if (withCustom) {
			addElement(TimePeriod.CUSTOM);
		}
		reload();
	}

	public void setShowModeModel(ShowModeModel model) {
		showModeModel = model;
	}

	public TimePeriod getSelectedPeriod() {
		return (TimePeriod) getSelectedItem();
	}

	public void setSelectedItem(Object item) {
		super.setSelectedItem(item);
		if (!loading && showModeModel != null) {
			showModeModel.fireSelection();
		}
	}

	public TimeFrame getTimeFrame() {
		return timeFrame;
	}

	public void setTimeFrame(TimeFrame timeFrame) {
		this.timeFrame = timeFrame;
	}

	/** Selects the chart's own period again (an unlisted one is added), without passing it on. */
	public void reload() {
		loading = true;
		try {
			TimePeriod period = chartSettings.getChartSettings() != null ? chartSettings.getChartSettings().getTimePeriod()
					: config != null ? config.getTimePeriod() : null;
			if (period != null && getIndexOf(period) < 0) {
				addElement(period);
			}
			super.setSelectedItem(period);
		} finally {
			loading = false;
		}
	}

	public void dispose() {
		showModeModel = null;
		removeAllElements();
	}
}
