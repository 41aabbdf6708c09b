package jcolumn;

/**
 * Helpers about layouts.
 */
public final class LayoutUtils {
	private LayoutUtils() {
	}

	/** A layout not shown in the configuration. */
	public static boolean isHidden( Layout layout) {
		return LayoutType.isHidden( layout);
	}
}
