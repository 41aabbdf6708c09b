package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/**
 * Deletes the template file of a row and lists the folder again.
 */
class DeleteTemplateAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	final TemplateDialog owner;
	private TemplateFileRow row;

	DeleteTemplateAction(TemplateDialog owner, Object icon) {
		super("Delete");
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
		TemplateDialog.getTemplateHandler(owner).delete(row.getFile());
		TemplateDialog.refresh(owner);
	}
}
