package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user choose the print color of a pair.
 */
class SecondColorActionListener implements ActionListener {
	final ColorPairPanel owner;

	SecondColorActionListener(ColorPairPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.changeSecondColor();
	}
}
