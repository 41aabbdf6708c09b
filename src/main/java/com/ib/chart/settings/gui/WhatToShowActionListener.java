package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A new what-to-show choice enables the volume box when it has volume.
 */
class WhatToShowActionListener implements ActionListener {
	final GraphSettingsDialog owner;

	WhatToShowActionListener(GraphSettingsDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		GraphSettingsDialog.onWhatToShowSelectionOf(owner);
	}
}
