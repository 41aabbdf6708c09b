/*
 * Accepts only events strictly later than the date; because EventFinder keeps the closest accepted
 * event, the result is the earliest later one.
 */
package feature.company;

import java.util.Calendar;

import feature.company.events.data.CompanyEvent;

/** The earliest event after the date. */
class NextEventFinder extends EventFinder {
	NextEventFinder(EventNavigationPanel owner) {
		super(owner);
	}

	boolean accepts(CompanyEvent event, Calendar date) {
		// An event at exactly the given moment is rejected, so stepping forward from an event
		// moves past it.
		return event.getDate().getTimeInMillis() > date.getTimeInMillis();
	}
}
