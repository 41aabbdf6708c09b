package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The fixed scale value can be typed only while fixed scale is chosen.
 */
class FixedScaleChangeListener implements ChangeListener {
	final GraphSettingsDialog owner;

	FixedScaleChangeListener(GraphSettingsDialog owner) {
		this.owner = owner;
	}

	public void stateChanged(ChangeEvent e) {
		GraphSettingsDialog.fixedScaleChanged(owner);
	}
}
