package com.ib.chart.charting.gui;

/**
 * Run once a chart's marker menu has closed: the hover marks it was opened over are cleared.
 */
class HoverClearTask implements Runnable {
	private final MarkerContextMenu menu;

	HoverClearTask(MarkerContextMenu menu) {
		this.menu = menu;
	}

	public void run() {
		MarkerContextMenu.getChartView(menu).clearHover();
	}
}
