package jcolumn;

/**
 * Creates the layouts of special windows.
 */
public final class LayoutFactory {
	/** The depth book layout. */
	public static final LayoutTemplate BOOK = new SimpleLayoutTemplate( "Book", new int[0], LayoutTemplate.DEFAULT);

	private LayoutFactory() {
	}
}
