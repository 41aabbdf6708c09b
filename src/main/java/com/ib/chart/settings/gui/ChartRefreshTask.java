package com.ib.chart.settings.gui;

/** Do a chart window refresh later. */

class ChartRefreshTask implements Runnable {
	/** Owner. */
	final ChartRefreshCallback owner;

	/**
	 * Reads chartWindow from the owner when run, not when constructed.
	 */
	ChartRefreshTask(final ChartRefreshCallback owner) {
		this.owner = owner;
	}

	public void run() { owner.chartWindow.refresh(); }
}
