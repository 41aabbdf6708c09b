package jmarketrules;

/**
 * Price arithmetic of the market rules.
 */
public class PriceUtils {
	private PriceUtils() {
	}
	/** The value rounded half up to the number of decimals. */
	public static double round(double value, int decimals) {
		return new java.math.BigDecimal(Double.toString(value)).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue();
	}
}
