package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A chosen template is stored on the graph at once.
 */
class ComboSelectionListener implements ActionListener {
	final TemplateComboBox owner;

	ComboSelectionListener(TemplateComboBox owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.getSelectedSettings() != null) {
			owner.saveSelection();
		}
	}
}
