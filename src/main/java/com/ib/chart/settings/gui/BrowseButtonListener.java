/*
 * Forwards a click to TemplateDialog.browse with the dialog it was built for, so the folder choice
 * stays there.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lets the user pick the template folder.
 */
class BrowseButtonListener implements ActionListener {
	final TemplateDialog owner;

	BrowseButtonListener(TemplateDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		TemplateDialog.browse(owner);
	}
}
