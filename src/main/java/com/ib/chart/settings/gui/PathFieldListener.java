package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the folder field lists the templates of the folder.
 */
class PathFieldListener implements ActionListener {
	final TemplateDialog owner;

	PathFieldListener(TemplateDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		TemplateDialog.refresh(owner);
	}
}
