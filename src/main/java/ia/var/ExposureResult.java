package ia.var;

/**
 * The exposure (VaR in base currency) and the reference asset's value an ExposureCalculator found.
 */
public class ExposureResult extends Result {

	public ExposureResult(PriceNodeCalculator calculator, double exposure, double assetValue) {
		super(calculator, exposure, assetValue, calculator.getSummaryType());
	}

	protected ExposureResult(Object source, double exposure, double assetValue, jalvatra.api.VarSummaryType type) {
		super(source, exposure, assetValue, type);
	}

	public double getExposure() {
		return getVar();
	}
}
