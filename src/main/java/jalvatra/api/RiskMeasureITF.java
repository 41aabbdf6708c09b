package jalvatra.api;

/**
 * A risk measure: a value (for example the price) plus greeks and other figures held as extended
 * attributes (see {@link RiskMeasureDescriptors}).
 */
public interface RiskMeasureITF extends AttributeExtendableITF {

	public FormattedDouble getValue();
}
