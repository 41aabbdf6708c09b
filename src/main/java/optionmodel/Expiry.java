package optionmodel;

import java.util.Calendar;
import java.util.GregorianCalendar;

import jutils.DateTimeValue;

/**
 * An expiry (or base) date, and the time in years between two dates as the pricing models use it.
 */
public class Expiry {
	private static final double MILLIS_PER_YEAR = 365.0 * 24 * 60 * 60 * 1000;

	private final Calendar cal;

	public Expiry(DateTimeValue date) {
		cal = Calendar.getInstance();
		cal.setTime(date.getTime());
	}

	/** The date as a calendar (a copy). */
	public Calendar cal() {
		return (Calendar) cal.clone();
	}

	/** Years from now until the expiry date; 0.5 for a date half a year ahead. */
	public static double yearsUntil(GregorianCalendar expiry) {
		return getYearsTillExpiry(Calendar.getInstance(), expiry);
	}

	/** Years from the base date until the expiry date (negative once it is past). */
	public static double getYearsTillExpiry(Calendar base, GregorianCalendar expiry) {
		return (expiry.getTimeInMillis() - base.getTimeInMillis()) / MILLIS_PER_YEAR;
	}
}
