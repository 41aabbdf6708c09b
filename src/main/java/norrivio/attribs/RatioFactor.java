package norrivio.attribs;

/**
 * The ratio of a ratio order, kept in the order's attributes under KEY.
 */
public class RatioFactor {
	public static final String KEY = "RatioFactor";

	/** A ratio is set when it is a positive finite number; Double.MAX_VALUE stands for none. */
	public static boolean isValid(double ratio) {
		return ratio > 0 && ratio != Double.MAX_VALUE && !Double.isInfinite(ratio) && !Double.isNaN(ratio);
	}
}
