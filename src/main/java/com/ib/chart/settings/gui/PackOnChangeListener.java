package com.ib.chart.settings.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Repacks the owner dialog whenever the state changes. */
class PackOnChangeListener implements ChangeListener {
	/** Owner dialog. */
	final BaseSettingsDialog owner;

	/**
	 * Every change event triggers a full pack of the owner.
	 */
	PackOnChangeListener(final BaseSettingsDialog owner0) { owner = owner0; }

	// Overriden methods.
	public void stateChanged(final ChangeEvent evt) { owner.pack(); }
}
