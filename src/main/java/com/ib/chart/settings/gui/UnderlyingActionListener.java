package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the underlying field looks the contract up.
 */
class UnderlyingActionListener implements ActionListener {
	final GraphSettingsDialog owner;

	UnderlyingActionListener(GraphSettingsDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		GraphSettingsDialog.underlyingEntered(owner, false);
	}
}
