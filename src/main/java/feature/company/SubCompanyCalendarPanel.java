/*
 * A calendar panel whose window name comes from the holder's source instead of the component name.
 */
package feature.company;

import pelbetec.selection.SelectionModel;

import belvalio.IContentProvider;

import veldaren.ProgressComponent;

class SubCompanyCalendarPanel extends CompanyCalendarPanel {
	final CompanyRecordHolder holder;

	SubCompanyCalendarPanel(CompanyRecordHolder holder, SelectionModel selectionModel, ProgressComponent leftData, ProgressComponent rightData, IContentProvider contentProvider) {
		super(selectionModel, leftData, rightData, contentProvider);

		// Assigned after the superclass constructor has built the whole panel.
		this.holder = holder;
	}

	/**
	 * Name of the window
	 */
	@Override
	public String getWindowName() {
		return holder.source.getName();
	}
}
