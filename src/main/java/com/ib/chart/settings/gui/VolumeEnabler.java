package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * The volume height can be chosen only while the volume plot is checked.
 */
class VolumeEnabler implements ActionListener {
	final MultipleChartsDialog owner;
	final JComponent label;

	VolumeEnabler(MultipleChartsDialog owner, JComponent label) {
		this.owner = owner;
		this.label = label;
	}

	public void actionPerformed(ActionEvent e) {
		boolean on = MultipleChartsDialog.getVolumeCheck(owner).isSelected();
		MultipleChartsDialog.getVolumeHeightCombo(owner).setEnabled(on);
		label.setEnabled(on);
	}
}
