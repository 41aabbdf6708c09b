package jtable.layout;

/**
 * Table styles of request tables.
 */
public final class TableLayout {
	public static final LayoutStyle DEFAULT = LayoutStyle.DEFAULT;

	private TableLayout() {
	}
}
