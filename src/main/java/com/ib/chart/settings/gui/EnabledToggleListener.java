/*
 * Action listener that sets the owning ToggleablePanel's enabled state to match its enabled
 * checkbox each time the checkbox fires.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnabledToggleListener implements ActionListener {
	final ToggleablePanel owner;

	EnabledToggleListener(ToggleablePanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent aActionEvent) {
		owner.setEnabled(ToggleablePanel.getEnabledBox(owner).isSelected());
	}
}
