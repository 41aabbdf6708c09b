package solleza.data;

import java.util.Calendar;
import java.util.Date;

/**
 * Time units of chart bars and spans, with their length in milliseconds.
 */
public class TimeUnits {
	public static final TimeUnits SECOND = new TimeUnits("S", 1000L, Calendar.SECOND);
	public static final TimeUnits MINUTE = new TimeUnits("M", 60000L, Calendar.MINUTE);
	public static final TimeUnits HOUR = new TimeUnits("H", 3600000L, Calendar.HOUR_OF_DAY);
	public static final TimeUnits DAILY = new TimeUnits("D", 86400000L, Calendar.DAY_OF_MONTH);
	public static final TimeUnits ONE_DAY = DAILY;
	public static final TimeUnits WEEK = new TimeUnits("W", 7 * 86400000L, Calendar.WEEK_OF_YEAR);
	public static final TimeUnits MONTH = new TimeUnits("MO", 30 * 86400000L, Calendar.MONTH);
	public static final TimeUnits YEAR = new TimeUnits("Y", 365 * 86400000L, Calendar.YEAR);

	private final String code;
	private final long millis;
	private final int calendarField;

	private TimeUnits(String code, long millis, int calendarField) {
		this.code = code;
		this.millis = millis;
		this.calendarField = calendarField;
	}

	public String getCode() {
		return code;
	}

	public long getMillis() {
		return millis;
	}

	public int getCalendarField() {
		return calendarField;
	}

	/** The start of the unit the time falls in, in milliseconds. */
	public long align(long time) {
		return align(new Date(time)).getTime();
	}

	/** Cuts the date down to the start of the unit that holds it (days start at local midnight). */
	public Date align(Date date) {
		if (date == null) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.MILLISECOND, 0);
		if (millis >= MINUTE.millis) {
			c.set(Calendar.SECOND, 0);
		}
		if (millis >= HOUR.millis) {
			c.set(Calendar.MINUTE, 0);
		}
		if (millis >= DAILY.millis) {
			c.set(Calendar.HOUR_OF_DAY, 0);
		}
		if (millis == WEEK.millis) {
			int back = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
			c.add(Calendar.DAY_OF_MONTH, -back);
		}
		if (millis >= MONTH.millis) {
			c.set(Calendar.DAY_OF_MONTH, 1);
		}
		if (millis >= YEAR.millis) {
			c.set(Calendar.MONTH, Calendar.JANUARY);
		}
		return c.getTime();
	}

	public String toString() {
		return code;
	}
}
