/*
 * Builds a fixed risk measure from a given price and delta, using the stock descriptor set.
 */
package jalvatra.simufeed;

import jalvatra.api.EADSeqSet;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskMeasureITF;
import jalvatra.refimpl.ExtAttrSeqMapImplBase;

/**
 * A simulated risk measure: a price and a delta.
 */
public class SimuRiskMeasure extends ExtAttrSeqMapImplBase implements RiskMeasureITF {

	/**
	 * Shared by every instance; of its four descriptors, only DELTA and EXPOSURE receive values
	 * here.
	 */
	private static final EADSeqSet simuSet = new EADSeqSet(RiskMeasureDescriptors.DEFAULT_STK_EAD);

	private final FormattedDouble value;

	public SimuRiskMeasure(double price, double delta) {
		super(simuSet);
		this.value = new FormattedDouble(price, String.valueOf(price));
		setExtAttrByEAD(RiskMeasureDescriptors.DELTA, Double.valueOf(delta));
		// Exposure is price times delta: a price of 20 with a delta of 0.5 gives 10.
		setExtAttrByEAD(RiskMeasureDescriptors.EXPOSURE, Double.valueOf(price * delta));
	}

	public FormattedDouble getValue() {
		return value;
	}
}
