package jcolumn;

/**
 * Preset column layouts of scanner pages whose instrument asks for one: news scans, event scans,
 * bonds and funds. Each starts with no fixed column; the page's column settings fill it.
 */
public final class ColumnPresets {
	public static final LayoutTemplate NEWS = new SimpleLayoutTemplate( "News", new int[0], LayoutTemplate.DEFAULT);
	public static final LayoutTemplate EVENTS = new SimpleLayoutTemplate( "Events", new int[0], LayoutTemplate.DEFAULT);
	public static final LayoutTemplate BONDS = new SimpleLayoutTemplate( "Bonds", new int[0], LayoutTemplate.DEFAULT);
	public static final LayoutTemplate FUNDS = new SimpleLayoutTemplate( "Funds", new int[0], LayoutTemplate.DEFAULT);

	private ColumnPresets() {
	}
}
