package norrivio;

import jclient.FixOrder;

import jmarketrules.MarketRules;

/**
 * Number values of order attributes as text: with the decimals of the market rules, empty when
 * the value is unset (Double.MAX_VALUE).
 */
public final class DoubleAttribute {
	private DoubleAttribute() {
	}

	public static String format(MarketRules rules, double value, FixOrder order) {
		if (value == Double.MAX_VALUE) {
			return "";
		}
		return (rules != null ? rules : MarketRules.DEFAULT).format(value);
	}
}
