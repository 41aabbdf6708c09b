package ia.var;

import jalvatra.api.VarSummaryType;

/**
 * The value at risk of a portfolio (or of one underlying) as one calculator summed it, and the
 * value of the reference asset in that scenario.
 */
public class VarResult {

	private final Object source;
	private final double var;
	private final double assetValue;
	private final VarSummaryType summaryType;

	public VarResult(Object source, double var, double assetValue, VarSummaryType summaryType) {
		this.source = source;
		this.var = var;
		this.assetValue = assetValue;
		this.summaryType = summaryType;
	}

	public Object getSource() {
		return source;
	}

	public double getVar() {
		return var;
	}

	public double getAssetValue() {
		return assetValue;
	}

	public VarSummaryType getSummaryType() {
		return summaryType;
	}

	/**
	 * A result is valid when the VaR is a number and not the "no result" marker.
	 */
	public boolean isValid() {
		return !Double.isNaN(var) && var != Double.MAX_VALUE;
	}

	public String toString() {
		return (summaryType == null ? "VAR" : summaryType.name()) + "[" + var + ", " + assetValue + "]";
	}
}
