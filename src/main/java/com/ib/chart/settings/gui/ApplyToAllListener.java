package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the first row's choices to all rows.
 */
class ApplyToAllListener implements ActionListener {
	final MultipleChartsDialog owner;

	ApplyToAllListener(MultipleChartsDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		MultipleChartsDialog.applyToAll(owner);
	}
}
