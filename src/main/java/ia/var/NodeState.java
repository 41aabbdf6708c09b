package ia.var;

/**
 * Calculation state of one hierarchy node: its own grid (raw values: x values or model prices)
 * and the values accumulated onto it from the nodes below.
 */
public class NodeState {

	private double[] raw = null;
	private double[] values = null;

	public double[] getRawValues() {
		return raw;
	}

	/**
	 * Stores the node's own grid.
	 */
	public void storeValues(double[] grid) {
		this.raw = grid;
	}

	/**
	 * The accumulated values; the array is updated in place by the calculators.
	 */
	public double[] getValues() {
		return values;
	}

	public void setValues(double[] values) {
		this.values = values;
	}

	public void clearValues() {
		values = null;
	}

	/**
	 * The accumulated values at the given x positions, linearly interpolated over the raw grid
	 * and held constant beyond its ends.
	 */
	public double[] computeValues(double[] xvals) {
		double[] result = new double[xvals.length];
		for (int i = 0; i < xvals.length; i++) {
			result[i] = interpolate(xvals[i]);
		}
		return result;
	}

	/**
	 * The accumulated values with every grid point moved by the given amount.
	 */
	public double[] getValuesAtShift(double shift) {
		if (raw == null) {
			return null;
		}
		double[] x = new double[raw.length];
		for (int i = 0; i < raw.length; i++) {
			x[i] = raw[i] + shift;
		}
		return computeValues(x);
	}

	private double interpolate(double x) {
		if (raw == null || values == null || raw.length == 0) {
			return Double.NaN;
		}
		int n = Math.min(raw.length, values.length);
		boolean ascending = raw[n - 1] >= raw[0];
		int lo = ascending ? 0 : n - 1;
		int hi = ascending ? n - 1 : 0;
		if (x <= raw[lo]) {
			return values[lo];
		}
		if (x >= raw[hi]) {
			return values[hi];
		}
		for (int i = 0; i < n - 1; i++) {
			double x0 = raw[i];
			double x1 = raw[i + 1];
			if ((x >= x0 && x <= x1) || (x <= x0 && x >= x1)) {
				if (x1 == x0) {
					return values[i];
				}
				double t = (x - x0) / (x1 - x0);
				return values[i] + t * (values[i + 1] - values[i]);
			}
		}
		return Double.NaN;
	}
}
