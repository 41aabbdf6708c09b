/*
 * Action listener for a color row's first Change button; each event runs
 * ColorPairPanel.changeFirstColor on the panel given at construction.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorPairActionListener implements ActionListener {
	
	
	final ColorPairPanel panel;

	ColorPairActionListener(final ColorPairPanel panel){
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent aE) {
		panel.changeFirstColor();
	}
	
	
}
