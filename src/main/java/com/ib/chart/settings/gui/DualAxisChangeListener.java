package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Choosing the dual axis updates the scale choices.
 */
class DualAxisChangeListener implements ChangeListener {
	final GraphSettingsDialog owner;

	DualAxisChangeListener(GraphSettingsDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		GraphSettingsDialog.axisChanged(owner);
	}
}
