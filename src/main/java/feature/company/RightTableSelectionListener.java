/*
 * Selection listener for the right event table, the counterpart of EventSelectionListener. When
 * CompanyConfig.mode is 0, a non-empty right selection marks the left table inactive and clears
 * its selection, and details refresh only while the left table is inactive, so details follow the
 * table selected last. In other modes details refresh only when the right selection is empty.
 */
package feature.company;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.company.events.data.CompanyEvent;

class RightTableSelectionListener implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent listSelectionEvent) {
		CompanyEvent[] selected = CompanyCalendarPanel.getRightPanel(this.owner).getEventTable().getSelectedEvents();

		boolean nonDefaultMode = CompanyConfig.mode != 0;
		if (nonDefaultMode) {
			if (selected.length == 0) {
				CompanyCalendarPanel.refreshDetails(this.owner);
			}
			return;
		}

		if (selected != null && selected.length > 0) {
			CompanyCalendarPanel.setLeftTableActive(this.owner, false);
			CompanyCalendarPanel.getLeftPanel(this.owner).getEventTable().clearSelection();
		}

		if (!CompanyCalendarPanel.isLeftTableActive(this.owner)) {
			CompanyCalendarPanel.refreshDetails(this.owner);
		}
	}

	RightTableSelectionListener(CompanyCalendarPanel parent){
		this.owner = parent;
	}

	final CompanyCalendarPanel owner;
}
