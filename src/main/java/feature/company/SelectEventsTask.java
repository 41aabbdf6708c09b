/*
 * Runnable that shows only the first of its events in the static account-info object; the array
 * needs at least one event.
 */
package feature.company;

import feature.company.events.data.CompanyEvent;

class SelectEventsTask implements Runnable {
	public void run() {
		CompanyCalendarPanel.getAccountInfoStatic().showEvent(this.events[0]);
	}

	SelectEventsTask(CompanyEventsPanel parent, CompanyEvent[] events){
		this.owner = parent;
		this.events = events;
	}

	final CompanyEventsPanel owner;
	final CompanyEvent[] events;
}
