/*
 * Runnable that skips a window already closing, otherwise runs ChartWindow.prepareOpen before
 * openWindow.
 */
package com.ib.chart;

class WindowOpenTask implements Runnable {
	final ChartWindow window;

	WindowOpenTask(ChartWindow window) {
		this.window = window;
	}

	public void run() {
		if (!ChartWindow.flowFlag) {
			if (window.isClosing()) {
				return;
			}
			ChartWindow.prepareOpen(window);
		}
		window.openWindow();
	}
}
