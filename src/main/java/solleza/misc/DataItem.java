package solleza.misc;

import java.util.Date;

/**
 * A value of a chart series at a point in time.
 */
public class DataItem {
	private final Date time;
	private final double value;

	public DataItem(Date time, double value) {
		this.time = time;
		this.value = value;
	}

	public Date getTime() {
		return time;
	}

	public double getValue() {
		return value;
	}

	public String toString() {
		return time + "=" + value;
	}
}
