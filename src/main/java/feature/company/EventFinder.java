package feature.company;

import java.util.Calendar;

import feature.company.events.data.CompanyEvent;
import feature.company.events.data.UndatedEvent;

/**
 * Finds an event of the navigation panel's calendar relative to a date; undated events are
 * skipped.
 */
abstract class EventFinder {
	final EventNavigationPanel owner;

	EventFinder(EventNavigationPanel owner) {
		this.owner = owner;
	}

	/** The event found for the date, or null. */
	CompanyEvent find(Calendar date) {
		CompanyEvent[] events = CompanyCalendarPanel.getEvents(this.owner.owner);
		CompanyEvent found = null;
		for (int i = 0; i < events.length; i++) {
			CompanyEvent event = events[i];
			if (event instanceof UndatedEvent || event.getDate() == null) {
				continue;
			}
			if (accepts(event, date) && (found == null || isBetter(event, found, date))) {
				found = event;
			}
		}
		return found;
	}

	/** The event qualifies for the date. */
	abstract boolean accepts(CompanyEvent event, Calendar date);

	/** The candidate is closer to the date than the event found so far. */
	boolean isBetter(CompanyEvent candidate, CompanyEvent found, Calendar date) {
		long d = date.getTimeInMillis();
		return Math.abs(candidate.getDate().getTimeInMillis() - d) < Math.abs(found.getDate().getTimeInMillis() - d);
	}
}
