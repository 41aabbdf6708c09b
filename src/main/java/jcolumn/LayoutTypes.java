package jcolumn;

/**
 * The layout types of the trading pages.
 */
public final class LayoutTypes {
	public static final LayoutType DEFAULT = LayoutType.DEFAULT;

	private LayoutTypes() {
	}

	/** A layout of trading pages (not scanner, basket or portfolio). */
	public static boolean isTradingLayout( Layout layout) {
		return layout != null && (layout.getType() == null || layout.getType() == LayoutType.DEFAULT);
	}

	/** A scanner layout other than the main scanner one. */
	public static boolean isOtherScannerLayout( Layout layout) {
		return LayoutType.isScannerLayout( layout) && !"ScannerLayout".equals( layout.getName());
	}
}
