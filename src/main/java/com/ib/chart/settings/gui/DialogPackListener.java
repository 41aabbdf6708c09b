package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Resizes the dialog when a row changes its size.
 */
class DialogPackListener implements ChangeListener {
	final MultipleChartsDialog owner;

	DialogPackListener(MultipleChartsDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		owner.pack();
	}
}
