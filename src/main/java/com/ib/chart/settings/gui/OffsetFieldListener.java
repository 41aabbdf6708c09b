package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the offset field of an OffsetPanel: Enter stores the typed offset and refreshes
 * the chart.
 */
class OffsetFieldListener implements ActionListener {
	private final OffsetPanel panel;

	OffsetFieldListener(OffsetPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		OffsetPanel.commitOffset(panel);
	}
}
