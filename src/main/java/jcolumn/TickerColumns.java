package jcolumn;

/**
 * The columns of a layout's ticker rows, added by id from the column catalog.
 */
public class TickerColumns extends Columns {
	private static final long serialVersionUID = 1L;

	private static volatile Columns s_catalog;

	/** Registers the catalog of all ticker columns the ids are looked up in. */
	public static void setCatalog( Columns catalog) { s_catalog = catalog; }

	/** Makes sure the catalog exists before the first page is built. */
	public static void preload() {
		if( s_catalog == null)
			s_catalog = new Columns();
	}

	@Override protected Columns getColumns() {
		preload();
		return s_catalog;
	}

	/** Adds the column with that id, when the catalog has it. */
	public void addColumn( int columnId) {
		if( getColumns().findColumnById( columnId) != null)
			addColumnById( columnId);
	}

	/** Hides (removes) or shows (inserts at its fixed place) the column with that id. */
	public void setHidden( int columnId, boolean hidden) {
		setColumnVisibleById( columnId, !hidden);
	}
}
