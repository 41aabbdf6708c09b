/*
 * Declares three Double-valued descriptors for the price, volatility and interest-rate shifts of a
 * risk scenario.
 */
package jalvatra.api;

/**
 * Descriptors of the shifts a risk scenario applies.
 */
public class RiskScenarioDescriptors {

	/**
	 * The name is SCENARIO_PRICE rather than PRICE, which ScenarioRiskMeasureDescriptors.PRICE
	 * already uses.
	 */
	public static final ExtendedAttributeDescriptor PRICE = new ExtendedAttributeDescriptor("SCENARIO_PRICE", Double.class);
	public static final ExtendedAttributeDescriptor VOLATILITY = new ExtendedAttributeDescriptor("SCENARIO_VOLATILITY", Double.class);
	public static final ExtendedAttributeDescriptor INTEREST_RATE = new ExtendedAttributeDescriptor("SCENARIO_INTEREST_RATE", Double.class);
}
