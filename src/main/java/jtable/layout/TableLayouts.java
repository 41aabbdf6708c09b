package jtable.layout;

/**
 * The table styles pages are built with.
 */
public final class TableLayouts {
	public static final LayoutStyle DEFAULT = LayoutStyle.DEFAULT;

	private TableLayouts() {
	}
}
