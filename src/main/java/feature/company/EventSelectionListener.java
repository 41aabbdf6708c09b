/*
 * Selection listener for the left event table that keeps only one of the two tables active. When
 * CompanyConfig.mode is 0, a non-empty left selection marks the left table active and clears the
 * right table's selection, and details refresh only while the left table is active. In other modes
 * details refresh on any non-empty selection.
 */
package feature.company;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.company.events.data.CompanyEvent;

class EventSelectionListener implements ListSelectionListener {
	public void valueChanged(ListSelectionEvent listSelectionEvent) {
		CompanyEvent[] selected = CompanyCalendarPanel.getLeftPanel(this.owner).getEventTable().getSelectedEvents();
		boolean nonDefaultMode = CompanyConfig.mode != 0;

		if (nonDefaultMode) {
			if (selected.length != 0) {
				CompanyCalendarPanel.refreshDetails(this.owner);
			}
			return;
		}

		if (selected != null && selected.length > 0) {
			CompanyCalendarPanel.setLeftTableActive(this.owner, true);
			CompanyCalendarPanel.getRightPanel(this.owner).getEventTable().clearSelection();
		}

		if (CompanyCalendarPanel.isLeftTableActive(this.owner)) {
			CompanyCalendarPanel.refreshDetails(this.owner);
		}
	}

	EventSelectionListener(CompanyCalendarPanel parent){
		this.owner = parent;
	}

	final CompanyCalendarPanel owner;
}
