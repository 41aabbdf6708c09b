/*
 * Forwards every action event from a button to GraphSettingsDialog.onWhatToShowSelectionOf for the
 * dialog given at construction; the event itself is ignored.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonActionListener implements ActionListener{
	final GraphSettingsDialog owner;

	ButtonActionListener(GraphSettingsDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent aEvent) {
		GraphSettingsDialog.onWhatToShowSelectionOf(owner);
	}
	
}
