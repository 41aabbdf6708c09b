package com.ib.chart.indicators.plugin.gui;

import com.ib.chart.ChartHost;

import trader.action.ActionHandler;

/**
 * The "Indicators" command of a chart: it redraws the chart's indicators.
 */
public class IndicatorsAction implements ActionHandler {
	private ChartHost chart;

	public IndicatorsAction(ChartHost chart) {
		this.chart = chart;
	}

	public void executeAction() {
		if (chart != null && indicatorsEnabled) {
			chart.refresh();
		}
	}

	private boolean indicatorsEnabled = true;

	/** Whether the chart can take indicators now; the command does nothing while it cannot. */
	public void setIndicatorsEnabled(boolean enabled) {
		indicatorsEnabled = enabled;
	}

	public boolean isIndicatorsEnabled() {
		return indicatorsEnabled;
	}

	/** Lets go of the chart. */
	public void release() {
		chart = null;
	}
}
