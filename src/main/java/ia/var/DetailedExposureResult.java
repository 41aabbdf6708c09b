package ia.var;

import jalvatra.api.VarSummaryType;

/**
 * The detailed exposure result: asset value first, then the exposure in base currency.
 */
public class DetailedExposureResult extends ExposureResult {

	public DetailedExposureResult(Object source, double assetValue, double exposure, VarSummaryType type) {
		super(source, exposure, assetValue, type);
	}
}
