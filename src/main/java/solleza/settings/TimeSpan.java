/*
 * An immutable span made of a mode, a unit and a count, whose length is the unit's milliseconds
 * times the count.
 */
package solleza.settings;

import java.io.Serializable;

import solleza.data.TimeUnits;

/**
 * Length of the shown history: a count of units, shown in a given mode.
 */
public class TimeSpan implements Serializable {
	private static final long serialVersionUID = 1L;

	private final ShowMode mode;
	private final TimeUnits unit;
	private final int count;

	private TimeSpan(ShowMode mode, TimeUnits unit, int count) {
		this.mode = mode;
		this.unit = unit;
		this.count = count;
	}

	public static TimeSpan create(ShowMode mode, TimeUnits unit, int count) {
		return new TimeSpan(mode, unit, count);
	}

	public ShowMode getMode() {
		return mode;
	}

	public TimeUnits getUnit() {
		return unit;
	}

	public int getCount() {
		return count;
	}

	/**
	 * For example, 3 of MONTH gives 3 × 2,592,000,000 = 7,776,000,000 ms, computed in long.
	 */
	public long getMillis() {
		return unit.getMillis() * count;
	}

	public boolean equals(Object o) {
		// Units compare by identity, since TimeUnits only has its constants; modes compare by
		// their relative flag.
		return o instanceof TimeSpan && ((TimeSpan) o).unit == unit && ((TimeSpan) o).count == count && ((TimeSpan) o).mode.equals(mode);
	}

	public int hashCode() {
		// Leaving the mode out of the hash still agrees with equals.
		return count * 31 + unit.hashCode();
	}

	public String toString() {
		return count + " " + unit;
	}
}
