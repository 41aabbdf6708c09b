package feature.fx.cell;

/** Number helpers of the FX price cells. */
public final class CellValueUtil {

	private CellValueUtil() {
	}

	/** The base-10 logarithm (the number of decimals of a tick such as 0.0001 is -log10). */
	public static double log10(double value) {
		return Math.log10( value);
	}
}
