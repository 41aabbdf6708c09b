/*
 * Accepts only events strictly earlier than the date; because EventFinder keeps the closest
 * accepted event, the result is the latest earlier one.
 */
package feature.company;

import java.util.Calendar;

import feature.company.events.data.CompanyEvent;

/** The latest event before the date. */
class PreviousEventFinder extends EventFinder {
	PreviousEventFinder(EventNavigationPanel owner) {
		super(owner);
	}

	boolean accepts(CompanyEvent event, Calendar date) {
		// An event at exactly the given moment is rejected, so stepping back from an event moves
		// past it.
		return event.getDate().getTimeInMillis() < date.getTimeInMillis();
	}
}
