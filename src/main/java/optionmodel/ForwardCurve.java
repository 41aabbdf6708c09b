package optionmodel;

import java.util.Map;
import java.util.TreeMap;

/**
 * An interest-rate curve of one currency: rates at terms in years, read between points by linear
 * interpolation and flat beyond the ends. A curve with no point knows no rate.
 */
public class ForwardCurve {
	/** The rate of a curve that has no point. */
	public static final double NO_RATE = Double.MAX_VALUE;

	private final String currency;
	private final TreeMap<Double, Double> points = new TreeMap<Double, Double>();

	public ForwardCurve(String currency) {
		this.currency = currency;
	}

	public String getCurrency() {
		return currency;
	}

	public synchronized void setRate(double years, double rate) {
		points.put(Double.valueOf(years), Double.valueOf(rate));
	}

	/** The rate at the term, or {@link #NO_RATE}. */
	public synchronized double getRate(double years) {
		if (points.isEmpty())
			return NO_RATE;
		Map.Entry<Double, Double> lo = points.floorEntry(Double.valueOf(years));
		Map.Entry<Double, Double> hi = points.ceilingEntry(Double.valueOf(years));
		if (lo == null)
			return hi.getValue().doubleValue();
		if (hi == null || hi.getKey().equals(lo.getKey()))
			return lo.getValue().doubleValue();
		double t = (years - lo.getKey().doubleValue()) / (hi.getKey().doubleValue() - lo.getKey().doubleValue());
		return lo.getValue().doubleValue() + t * (hi.getValue().doubleValue() - lo.getValue().doubleValue());
	}
}
