/*
 * Forwards session events to a chart window: a restore makes it visible, and a closing session
 * calls its onSessionExit.
 */
package com.ib.chart;

import belvalio.chart.SessionState;

class ChartWindowCallbacks implements SessionListener {
	final ChartWindow window;

	ChartWindowCallbacks(ChartWindow window) {
		this.window = window;
	}

	public void onRestored() {
		window.setVisible(true);
	}

	public void onClosing(SessionState state) {
		window.onSessionExit();
	}
}
