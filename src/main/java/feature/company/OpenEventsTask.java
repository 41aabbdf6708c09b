/*
 * Runnable that opens a window through the client's window manager for the instrument id of each
 * given event, in array order. Outside mode 0 only the first event's window is opened, and an
 * empty array opens nothing.
 */
package feature.company;

import feature.company.events.data.CompanyEvent;

class OpenEventsTask implements Runnable {
	public void run() {
		CompanyEvent[] list = this.events;
		int length = list.length;

		boolean nonDefaultMode = CompanyConfig.mode != 0;
		for(int i = 0; i < length; i++) {
			final CompanyEvent event = list[i];
			CompanyCalendarPanel.getClientStatic().getWindowManager().open(event.getInstrument()
				.getId());

			if (nonDefaultMode) break;
		}
	}

	OpenEventsTask(CompanyEventsPanel parent, CompanyEvent[] events){
		this.owner = parent;
		this.events = events;
	}

	final CompanyEventsPanel owner;
	final CompanyEvent[] events;
}
