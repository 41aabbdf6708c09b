package jalvatra.api;

/**
 * Scenario value together with the way it is applied to a base value.
 */
public class ScenarioScalar {

	/**
	 * How the value is applied to a base value (not the scenario kind of jalvatra.api.ScenarioType).
	 */
	public enum ScenarioType {
		ABSOLUTE_OFFSET, PERCENTAGE_OFFSET, EXPLICIT_VALUE
	}

	private Double value = null;

	private ScenarioType type = null;

	public ScenarioScalar() {

	}

	public ScenarioScalar(final ScenarioType type, final Double value) {
		this.type = type;
		this.value = value;
	}

	/**
	 * The value for percentage offset is stored in percentage, while here it's presented in 1.0,
	 * not 100.0
	 * @return
	 */
	public Double getValue() {
		// A null value reads as 0, so this never returns null; getUntouchedValue still can.
		if (value == null) {
			return 0D;
		}
		if (type == ScenarioType.PERCENTAGE_OFFSET) {
			// Stored in percent, returned as a fraction: 5.0 comes back as 0.05.
			return value / 100;
		}
		return value;
	}

	/**
	 * Returns the stored value without the percentage conversion.
	 */
	public Double getUntouchedValue() {
		return value;
	}

	public void setValue(final Double value) {
		this.value = value;
	}

	public ScenarioType getType() {
		return type;
	}

	public void setType(final ScenarioType type) {
		this.type = type;
	}

	/**
	 * The value must be set here; it is unboxed, so a null value throws, unlike in getValue.
	 */
	public double getAdjustedValue(final double base) {
		switch (type) {
			case ABSOLUTE_OFFSET:
				return base + value;
			case PERCENTAGE_OFFSET:
				// The percentage is still in percent: base 200 with value 5 gives 200 * 1.05 =
				// 210.
				return base * (1.0 + value / 100);
			case EXPLICIT_VALUE:
			default:
				break;
		}
		return value;
	}

	public boolean isExplicit() {
		return ScenarioType.EXPLICIT_VALUE.equals(type);
	}

	public boolean isNoAdjustment() {
		return !isExplicit() && (value == null || value == 0.0);
	}

	@Override public String toString() {
		return getClass().getName() + "[" + getValue() + "; " + getType() + "]";
	}
}
