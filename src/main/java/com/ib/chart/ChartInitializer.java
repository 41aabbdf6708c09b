package com.ib.chart;

import org.jfree.chart.JFreeChart;

import jutils.Log;

/**
 * One-time set-up of the chart plug-in: checks the charting library is on the class path.
 */
public class ChartInitializer {
	private static boolean initialized;

	public static synchronized void initialize() {
		if (initialized) {
			return;
		}
		initialized = true;
		Log.info("charts use " + JFreeChart.INFO.getName() + " " + JFreeChart.INFO.getVersion());
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}
}
