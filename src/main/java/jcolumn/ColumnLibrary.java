package jcolumn;

/**
 * Column layouts of feature pages: QUESTION is the layout of the CTT question table.
 */
public final class ColumnLibrary {
	public static final LayoutTemplate QUESTION = new SimpleLayoutTemplate( "Question", new int[0], LayoutTemplate.DEFAULT);

	private ColumnLibrary() {
	}
}
