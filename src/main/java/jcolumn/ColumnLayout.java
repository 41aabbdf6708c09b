package jcolumn;

/**
 * Finds the layout a saved page refers to by name.
 */
public final class ColumnLayout {
	private ColumnLayout() {
	}

	/**
	 * The user's saved layout of that name, else the layout of the type with that key; the default
	 * layout for an unknown or empty name.
	 */
	public static Layout parse( String name) {
		jclient.TradingClient client = jclient.TradingClient.getInstance();
		Layout saved = name == null || client == null ? null : client.getLayouts().getLayout( name);
		if( saved != null)
			return saved;
		LayoutType type = name == null ? null : LayoutType.find( name);
		return ( type != null ? type : LayoutType.DEFAULT).getLayout();
	}
}
