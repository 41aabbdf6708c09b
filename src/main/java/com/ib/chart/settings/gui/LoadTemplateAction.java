package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;

import trader.action.BaseAction;

/**
 * Applies the template of a row to the chart window.
 */
class LoadTemplateAction extends BaseAction {
	private static final long serialVersionUID = 1L;

	final TemplateDialog owner;
	private TemplateFileRow row;

	LoadTemplateAction(TemplateDialog owner, Object icon) {
		super("Load");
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
		TemplateDialog.getTemplateHandler(owner).load(row.getFile());
		TemplateDialog.refresh(owner);
	}
}
