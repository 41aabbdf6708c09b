/*
 * Forwards each button click to ColorSettingsPanel.reset for the owner panel given at
 * construction; the event itself is ignored.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
	/** Owner. */
	final ColorSettingsPanel owner;

	ResetActionListener(final ColorSettingsPanel owner0) {
		owner = owner0;
	}

	// Overriden methods.
	public void actionPerformed(final ActionEvent evt) {
		ColorSettingsPanel.reset(owner);
	}
}
