package jcolumn;

/**
 * The predefined column sets.
 */
public final class ColumnSets {
	/** Columns of the penny-options pages. */
	public static final ColumnSet PENNY_OPTION = new SimpleColumnSet( "Penny Options", new int[] { 1, 2, 3, 24}, ColumnSet.DEFAULT);

	private ColumnSets() {
	}
}
