/*
 * Calls the window's menu-action onTimeSales handler only when the result is true; false does
 * nothing.
 */
package com.ib.chart;

import feature.selector.menu.ResultCallback;

class TimeSalesMenuListener implements ResultCallback {
	final ChartWindow window;

	TimeSalesMenuListener(ChartWindow window) {
		this.window = window;
	}

	public void onResult(boolean result) {
		if (result) {
			window.getMenuActions().onTimeSales();
		}
	}
}
