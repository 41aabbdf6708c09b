/*
 * A single shared display that leaves sizes blank and offers no stepping.
 */
package feature.market;

/** No size shown. */
public class NullDisplay extends SizeDisplay {

	public static final NullDisplay INSTANCE = new NullDisplay();

	private NullDisplay() {
		// No context, so the inherited getContext returns null.
		super( null);
	}

	public double toDisplay(double size) {
		return size;
	}

	public String format(double size) {
		return "";
	}

	public Options getOptions() {
		return new Options( false);
	}
}
