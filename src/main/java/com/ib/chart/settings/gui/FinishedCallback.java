package com.ib.chart.settings.gui;

/**
 * Told when a settings dialog was closed with OK.
 */
public interface FinishedCallback {
	void onFinished();
}
