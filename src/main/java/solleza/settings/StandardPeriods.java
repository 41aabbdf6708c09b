/*
 * Builds the fixed-length spans offered for charts, all in absolute mode, each a count of one time
 * unit.
 */
package solleza.settings;

import solleza.data.TimeUnits;

/**
 * Time spans offered for charts of a fixed length (1 day ... 3 years).
 */
public class StandardPeriods {
	public static final TimeSpan ONE_DAY = TimeSpan.create(ShowMode.ABSOLUTE, TimeUnits.DAILY, 1);
	public static final TimeSpan ONE_WEEK = TimeSpan.create(ShowMode.ABSOLUTE, TimeUnits.WEEK, 1);
	public static final TimeSpan ONE_MONTH = TimeSpan.create(ShowMode.ABSOLUTE, TimeUnits.MONTH, 1);
	/**
	 * A month counts as 30 days, so this span is 3 × 30 = 90 days long, not three calendar months.
	 */
	public static final TimeSpan THREE_MONTHS = TimeSpan.create(ShowMode.ABSOLUTE, TimeUnits.MONTH, 3);
	public static final TimeSpan SIX_MONTHS = TimeSpan.create(ShowMode.ABSOLUTE, TimeUnits.MONTH, 6);
	/**
	 * A year counts as 365 days, so the two- and three-year spans ignore leap days.
	 */
	public static final TimeSpan ONE_YEAR = TimeSpan.create(ShowMode.ABSOLUTE, TimeUnits.YEAR, 1);
	public static final TimeSpan TWO_YEARS = TimeSpan.create(ShowMode.ABSOLUTE, TimeUnits.YEAR, 2);
	public static final TimeSpan THREE_YEARS = TimeSpan.create(ShowMode.ABSOLUTE, TimeUnits.YEAR, 3);
}
