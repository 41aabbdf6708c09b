package jcolumn;

/**
 * The predefined column sets.
 */
public final class ColumnSets {
	/** Columns of the penny-options pages. */
	public static final LayoutTemplate PENNY_OPTION = new SimpleLayoutTemplate( "Penny Options", new int[] { 1, 2, 3, 24}, LayoutTemplate.DEFAULT);

	private ColumnSets() {
	}
}
