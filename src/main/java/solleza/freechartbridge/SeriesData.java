package solleza.freechartbridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one chart series (an indicator output): times and values, in time order.
 */
public class SeriesData {
	private final List times = new ArrayList();
	private final List values = new ArrayList();
	private solleza.indicator.Indicator indicator;

	/** The indicator that computed the points, or null for plain data. */
	public solleza.indicator.Indicator getIndicator() {
		return indicator;
	}

	public void setIndicator(solleza.indicator.Indicator indicator) {
		this.indicator = indicator;
	}

	public void add(long time, double value) {
		times.add(Long.valueOf(time));
		values.add(Double.valueOf(value));
	}

	public int size() {
		return times.size();
	}

	public long getTime(int i) {
		return ((Long) times.get(i)).longValue();
	}

	public double getValue(int i) {
		return ((Double) values.get(i)).doubleValue();
	}

	public void clear() {
		times.clear();
		values.clear();
	}
}
