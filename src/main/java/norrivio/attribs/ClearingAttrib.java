package norrivio.attribs;

/**
 * The values of an order's clearing attribute: the default clearing, and none chosen (null, as
 * the clearing fields read a missing clearing).
 */
public final class ClearingAttrib {
	public static final Clearing DEFAULT = Clearing.DEFAULT;
	public static final Clearing NO_CLEARING = null;

	private ClearingAttrib() {
	}
}
