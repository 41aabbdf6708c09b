package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import jconnection.service.CompletionCallback;

import jutils.Log;

/** Callback - will refresh the specified chart. */

class ChartRefreshCallback implements CompletionCallback {
	/** Owner dialog. */
	final BaseSettingsDialog dialog;

	/** Chart to modify. */
	final ChartWindow chartWindow;

	/** Constructor. */
	ChartRefreshCallback(final BaseSettingsDialog dialog0, final ChartWindow oldWindow) {
		// Only chartWindow is read later, by ChartRefreshTask.
		dialog = dialog0;
		chartWindow = oldWindow;
	}

	// Overriden methods.
	public void onComplete() {
		// The refresh does not run inside onComplete. It is queued and runs later through
		// ChartRefreshTask.
		Log.invokeLater(new ChartRefreshTask(this)); // do later.
	}
}
