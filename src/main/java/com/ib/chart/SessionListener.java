package com.ib.chart;

import belvalio.chart.SessionState;

/**
 * Told when a saved session is restored and when it closes.
 */
public interface SessionListener {
	void onRestored();

	void onClosing(SessionState state);
}
