package jcolumn;

/**
 * Layout types by the rows they show.
 */
public final class ColumnRegistry {
	/** The layout of quote (ticker) rows. */
	public static final LayoutType QUOTES = LayoutType.DEFAULT;

	private ColumnRegistry() {
	}
}
