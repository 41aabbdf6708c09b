/*
 * Hides and then disposes the template dialog it was built for when its button is pressed.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the template dialog.
 */
class CloseButtonListener implements ActionListener {
	final TemplateDialog owner;

	CloseButtonListener(TemplateDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.setVisible(false);
		owner.dispose();
	}
}
