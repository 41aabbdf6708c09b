package feature.company;

import java.util.Calendar;

import feature.company.events.data.CompanyEvent;

/** The event closest to the date on the same day. */
class NearestEventFinder extends EventFinder {
	NearestEventFinder(EventNavigationPanel owner) {
		super(owner);
	}

	boolean accepts(CompanyEvent event, Calendar date) {
		return event.getDate().get(Calendar.YEAR) == date.get(Calendar.YEAR)
				&& event.getDate().get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR);
	}
}
