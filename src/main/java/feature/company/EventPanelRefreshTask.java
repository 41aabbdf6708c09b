/*
 * Carries out CompanyEventPanel.setEvents: shows the table, in mode 0 hides the header, clears the
 * rows and stores the list and a copy of it, then sorts the copy, installs it as the new rows and
 * revalidates and repaints.
 */
package feature.company;

import feature.company.events.data.EventRowList;

import java.util.ArrayList;
import java.util.List;

class EventPanelRefreshTask implements Runnable
{
	final List items;
	final CompanyEventPanel panel;

	EventPanelRefreshTask(final CompanyEventPanel panel, final List items) {
		this.panel = panel;
		this.items = items;
	}

	@Override
	public void run() {
		this.panel.wrapperPanel.setVisible(true);
		CompanyEventPanel panel = this.panel;
		final int mode = CompanyConfig.mode;
		if (mode == 0) {
			if (panel.header != null) {
				this.panel.header.setVisible(false);
			}
			this.panel.tableModel.clearRows();
			this.panel.allEvents = this.items;
			// sortEvents below receives this copy, never the caller's list.
			this.panel.eventsSnapshot = new ArrayList(this.items);
			panel = this.panel;
		}
		CompanyConfig.sortEvents(panel.eventsSnapshot);
		final EventRowList originalRows = new EventRowList(this.panel.tableModel);
		originalRows.addAll(panel.eventsSnapshot);
		this.panel.tableModel.setRows(originalRows);
		this.panel.revalidate();
		this.panel.repaint();
	}
}
