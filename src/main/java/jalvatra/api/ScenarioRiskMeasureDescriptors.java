package jalvatra.api;

/**
 * Descriptors of the figures of a risk measure under one scenario.
 */
public class ScenarioRiskMeasureDescriptors {

	public static final ExtendedAttributeDescriptor PRICE = new ExtendedAttributeDescriptor("PRICE", FormattedDouble.class);
}
