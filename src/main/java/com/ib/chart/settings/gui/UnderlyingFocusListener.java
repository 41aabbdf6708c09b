package com.ib.chart.settings.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Leaving the underlying field looks the contract up again.
 */
class UnderlyingFocusListener extends FocusAdapter {
	final GraphSettingsDialog owner;

	UnderlyingFocusListener(GraphSettingsDialog owner) {
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) {
		GraphSettingsDialog.underlyingEntered(owner, true);
	}
}
