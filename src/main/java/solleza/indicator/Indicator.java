package solleza.indicator;

import belvalio.chart.GraphKey;

/**
 * An indicator drawn on a chart: a catalogue entry with its period. Moving averages compute the
 * mean of the last period closes (simple, weighted or exponential by class); the relative
 * strength index, momentum (close minus the close period bars back) and rate of change (in
 * percent) are the oscillators computed here.
 */
public class Indicator {
	private final IndicatorDescriptor descriptor;
	private final int period;

	public Indicator(IndicatorDescriptor descriptor, int period) {
		this.descriptor = descriptor;
		this.period = Math.max(1, period);
	}

	public IndicatorDescriptor getDescriptor() {
		return descriptor;
	}

	public int getPeriod() {
		return period;
	}

	/** Text of the indicator on a graph, e.g. "SMA(20)". */
	public String getDescription(Object graphData) {
		String abbr = descriptor.getAbbreviation() != null ? descriptor.getAbbreviation() : descriptor.getName();
		return abbr + "(" + period + ")";
	}

	/** Key of the indicator's graph. */
	public GraphKey getKey(Object graphData) {
		return new GraphKey(getDescription(graphData), "INDICATOR");
	}

	/** True when the indicator is drawn over the prices (moving averages). */
	public boolean isOverlay() {
		String cls = descriptor.getClassName() == null ? "" : descriptor.getClassName();
		return cls.indexOf("MovingAvg") >= 0;
	}

	/** True for the classes this indicator computes. */
	public static boolean isComputed(String className) {
		return className != null && (className.indexOf("MovingAvg") >= 0 || className.endsWith("RelativeStrengthIndicator")
				|| className.endsWith("MomentumIndicator") || className.endsWith("RateOfChangeIndicator"));
	}

	/**
	 * Values of the indicator for the closes; NaN until enough closes are seen.
	 */
	public double[] compute(double[] closes) {
		double[] out = new double[closes.length];
		String cls = descriptor.getClassName() == null ? "" : descriptor.getClassName();
		double ema = Double.NaN;
		double k = 2.0 / (period + 1);
		for (int i = 0; i < closes.length; i++) {
			if (i + 1 < period) {
				out[i] = Double.NaN;
				ema = i == 0 ? closes[0] : ema * (1 - k) + closes[i] * k;
				continue;
			}
			if (cls.endsWith("ExponentialMovingAvgIndicator")) {
				ema = Double.isNaN(ema) ? closes[i] : ema * (1 - k) + closes[i] * k;
				out[i] = ema;
			} else if (cls.endsWith("WeightedMovingAvgIndicator")) {
				double sum = 0;
				double weights = 0;
				for (int j = 0; j < period; j++) {
					sum += closes[i - j] * (period - j);
					weights += period - j;
				}
				out[i] = sum / weights;
			} else if (cls.indexOf("MovingAvg") >= 0 || cls.length() == 0) {
				double sum = 0;
				for (int j = 0; j < period; j++) {
					sum += closes[i - j];
				}
				out[i] = sum / period;
			} else if (cls.endsWith("RelativeStrengthIndicator")) {
				double up = 0;
				double down = 0;
				for (int j = i - period + 1; j <= i; j++) {
					double d = j == 0 ? 0 : closes[j] - closes[j - 1];
					if (d > 0) {
						up += d;
					} else {
						down -= d;
					}
				}
				out[i] = up + down == 0 ? 50.0 : 100.0 * up / (up + down);
			} else if (cls.endsWith("MomentumIndicator")) {
				out[i] = i < period ? Double.NaN : closes[i] - closes[i - period];
			} else {
				double base = i < period ? Double.NaN : closes[i - period];
				out[i] = base == 0 ? Double.NaN : (closes[i] - base) / base * 100.0;
			}
		}
		return out;
	}
}
