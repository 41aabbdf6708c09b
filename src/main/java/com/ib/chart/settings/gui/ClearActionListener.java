/*
 * Forwards each button click to ColorSettingsPanel.clear for the owner panel given at
 * construction; the event itself is ignored.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener {
	/** Owner. */
	final ColorSettingsPanel owner;

	/** Constructor. */
	ClearActionListener(final ColorSettingsPanel owner0) {
		owner = owner0;
	}

	// Overriden methods.
	public void actionPerformed(final ActionEvent evt) {
		ColorSettingsPanel.clear(owner);
	}
}
