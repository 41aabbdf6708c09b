package solleza.settings;

import java.io.Serializable;
import java.util.Date;

/**
 * The shown interval of a chart: either following the latest data (not fixed) or a fixed
 * interval that can be stepped back and forward by its own length.
 */
public class TimeFrame implements Serializable {
	private static final long serialVersionUID = 1L;

	private final long start;
	private final long end;
	private final boolean fixed;

	public TimeFrame(long start, long end, boolean fixed) {
		this.start = start;
		this.end = end;
		this.fixed = fixed;
	}

	/** A frame of the given length ending now that keeps following new data. */
	public static TimeFrame latest(long length) {
		long now = System.currentTimeMillis();
		return new TimeFrame(now - length, now, false);
	}

	public Date getStart() {
		return new Date(start);
	}

	public Date getEnd() {
		return new Date(end);
	}

	public long getLength() {
		return end - start;
	}

	public boolean isFixed() {
		return fixed;
	}

	public TimeFrame getPrevious() {
		return new TimeFrame(start - getLength(), start, true);
	}

	public TimeFrame getNext() {
		return new TimeFrame(end, end + getLength(), true);
	}

	public boolean equals(Object o) {
		return o instanceof TimeFrame && ((TimeFrame) o).start == start && ((TimeFrame) o).end == end && ((TimeFrame) o).fixed == fixed;
	}

	public int hashCode() {
		return (int) (start ^ end);
	}

	public String toString() {
		return getStart() + " - " + getEnd() + (fixed ? "" : " (live)");
	}
}
