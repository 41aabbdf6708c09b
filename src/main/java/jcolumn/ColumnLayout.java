package jcolumn;

/**
 * Finds the layout a saved page refers to by name.
 */
public final class ColumnLayout {
	private ColumnLayout() {
	}

	/** The layout of the type with that key; the default layout for an unknown or empty name. */
	public static Layout parse( String name) {
		LayoutType type = name == null ? null : LayoutType.find( name);
		return ( type != null ? type : LayoutType.DEFAULT).getLayout();
	}
}
