package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Copies the screen color of a pair to its print color.
 */
class CopyColorActionListener implements ActionListener {
	final ColorPairPanel owner;

	CopyColorActionListener(ColorPairPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		ColorPairPanel.copyColors(owner);
	}
}
