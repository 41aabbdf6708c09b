package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/**
 * Saves the active chart into the template file of a row.
 */
class SaveTemplateAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	final TemplateDialog owner;
	private TemplateFileRow row;

	SaveTemplateAction(TemplateDialog owner, Object icon) {
		super("Save");
		this.owner = owner;
	}

	/** The row the action works on next. */
	void setRow(TemplateFileRow row) {
		this.row = row;
	}

	public void performAction(ActionEvent e) {
		if (row == null) {
			return;
		}
		TemplateDialog.getTemplateHandler(owner).save(row.getFile());
		TemplateDialog.refresh(owner);
	}
}
