package feature.company.events.data;

import java.util.Calendar;

/**
 * A company event announced without a date. Its moment is the unset value (Long.MAX_VALUE), so it
 * sorts after every dated event and matches no day.
 */
public class UndatedEvent extends CompanyEvent {
	public UndatedEvent(EventType type, String label, String status) {
		super(type, unset(), label, status);
	}

	private static Calendar unset() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Long.MAX_VALUE);
		return calendar;
	}
}
