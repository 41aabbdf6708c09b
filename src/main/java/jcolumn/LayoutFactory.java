package jcolumn;

/**
 * Creates the layouts of special windows.
 */
public final class LayoutFactory {
	/** The depth book layout. */
	public static final ColumnSet BOOK = new SimpleColumnSet( "Book", new int[0], ColumnSet.DEFAULT);

	private LayoutFactory() {
	}
}
