package ia.var;

import jalvatra.api.VarSummaryType;

/**
 * The result of a scan aggregation: the aggregated scans stay in the aggregator's nodes.
 */
public class AggregationResult extends Result {

	public AggregationResult(Object source, double var, double assetValue, VarSummaryType type) {
		super(source, var, assetValue, type);
	}
}
