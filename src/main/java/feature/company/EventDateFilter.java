package feature.company;

/**
 * Alert filter for specified date
 *
 */
class EventDateFilter implements trader.alert.data.AlertFilter {
	private final feature.company.events.data.CompanyEvent event;

	EventDateFilter(feature.company.events.data.CompanyEvent event) {
		this.event = event;
	}

	/**
	 * An alert matches only when it carries event details, has the event's type code, and its
	 * event time equals the event date in milliseconds.
	 */
	public boolean matches(trader.alert.data.Alert alert) {
		// Check if there is enough details in the alert
		if (!alert.hasEventDetails()) {
			return false;
		}
		if (alert.getEventType() != event.getType().getCode()) {
			return false;
		}
		// Check if it matches the required event
		return (alert.getEventTime() == event.getDate().getTimeInMillis());
	}
};
