package solleza.settings;

import java.io.Serializable;

import solleza.data.TimeUnits;
import solleza.xml.Query;

/**
 * Bar size of a chart: a count of time units (e.g. 5 minutes). Each bar size has a default
 * duration of history to request.
 */
public class TimePeriod implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final TimePeriod ONE_MINUTE = new TimePeriod("1 min", TimeUnits.MINUTE, 1, 86400000L);
	public static final TimePeriod FIVE_MINUTES = new TimePeriod("5 mins", TimeUnits.MINUTE, 5, 2 * 86400000L);
	public static final TimePeriod FIFTEEN_MINUTES = new TimePeriod("15 mins", TimeUnits.MINUTE, 15, 7 * 86400000L);
	public static final TimePeriod ONE_HOUR = new TimePeriod("1 hour", TimeUnits.HOUR, 1, 30 * 86400000L);
	public static final TimePeriod ONE_DAY = new TimePeriod("1 day", TimeUnits.DAILY, 1, 365 * 86400000L);
	/** Volume queries: one bar over the whole requested interval. */
	public static final TimePeriod VOLUME = new TimePeriod("Volume", TimeUnits.DAILY, 1, 86400000L);
	public static final TimePeriod CUSTOM = new TimePeriod("Custom", TimeUnits.MINUTE, 1, 86400000L);
	public static final TimePeriod SETTINGS_DEFAULT = new TimePeriod("Default", TimeUnits.MINUTE, 5, 2 * 86400000L);

	public static final TimePeriod[] STANDARD = { ONE_MINUTE, FIVE_MINUTES, FIFTEEN_MINUTES, ONE_HOUR, ONE_DAY };

	private String name;
	private TimeUnits unit;
	private int count;
	private long durationMillis;

	/** For the settings file's reader. */
	private TimePeriod() {
	}

	public TimePeriod(String name, TimeUnits unit, int count, long durationMillis) {
		this.name = name;
		this.unit = unit;
		this.count = count;
		this.durationMillis = durationMillis;
	}

	public String getName() {
		return name;
	}

	public TimeUnits getUnit() {
		return unit;
	}

	public int getCount() {
		return count;
	}

	/** Length of one bar. */
	public long getMillis() {
		return unit.getMillis() * count;
	}

	/** Length of history requested by default for this bar size. */
	public long getDurationMillis() {
		return durationMillis;
	}

	/** Sets bar size and the start of the interval (end minus duration, when end is given) on the query. */
	public void applyTo(long end, Query query) {
		query.setBarSize(count + " " + unit.getCode());
		if (end > 0) {
			query.setEnd(end);
			query.setStart(end - durationMillis);
		}
	}

	public boolean equals(Object o) {
		if (!(o instanceof TimePeriod)) {
			return false;
		}
		TimePeriod p = (TimePeriod) o;
		return p.name.equals(name) && p.count == count && p.unit == unit;
	}

	public int hashCode() {
		return name.hashCode() * 31 + count;
	}

	public String toString() {
		return name;
	}

	/** A bar size read back from the settings file is the constant of its name and count (the unit is not written). */
	private Object readResolve() {
		TimePeriod[] all = { ONE_MINUTE, FIVE_MINUTES, FIFTEEN_MINUTES, ONE_HOUR, ONE_DAY, VOLUME, CUSTOM, SETTINGS_DEFAULT };
		for (int i = 0; i < all.length; i++) {
			if (all[i].name.equals(name) && all[i].count == count) {
				return all[i];
			}
		}
		return this;
	}
}
