package ia.var;

import jalvatra.api.VarSummaryType;

/**
 * What a PriceNodeCalculator computes from the hierarchy.
 */
public class Result extends VarResult {

	public Result(Object source, double var, double assetValue, VarSummaryType summaryType) {
		super(source, var, assetValue, summaryType);
	}
}
