package jcolumn;

/**
 * Ids of columns used by name.
 */
public final class ColumnIds {
	/** The default column of the depth book's ticker row. */
	public static final int BOOK_DEFAULT = 24;

	private ColumnIds() {
	}
}
