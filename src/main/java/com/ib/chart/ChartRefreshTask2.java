package com.ib.chart;

class ChartRefreshTask2 implements Runnable {
	final ChartWindow window;

	ChartRefreshTask2(ChartWindow window) {
		this.window = window;
	}

	/**
	 * Each run redraws the window's plotter; the task keeps no state.
	 */
	public void run() {
		window.getPlotter().redraw();
	}
}
