/*
 * Runnable that asks the given chart window's plotter to redraw.
 */
package com.ib.chart;

class PlotterRedrawTask implements Runnable {
	final ChartWindow window;

	PlotterRedrawTask(ChartWindow window) {
		this.window = window;
	}

	public void run() {
		window.getPlotter().redraw();
	}
}
