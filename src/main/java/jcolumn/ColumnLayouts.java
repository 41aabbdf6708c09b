package jcolumn;

/**
 * Layout types of the main window.
 */
public final class ColumnLayouts {
	/** The layout of the main trading pages. */
	public static final LayoutType MAIN = LayoutType.DEFAULT;

	private ColumnLayouts() {
	}
}
