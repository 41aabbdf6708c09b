package jcolumn;

/**
 * A column set of fixed column ids, looked up in the ticker column catalog.
 */
public class SimpleLayoutTemplate extends LayoutTemplate {
	private final int[] m_ids;
	private final int m_options;

	public SimpleLayoutTemplate( String name, int[] ids, int options) {
		super( name);
		m_ids = ids == null ? new int[0] : ids.clone();
		m_options = options;
	}

	public int getOptions() { return m_options; }

	@Override public Columns createColumns() {
		TickerColumns columns = new TickerColumns();
		for( int id : m_ids)
			columns.addColumn( id);
		return columns;
	}
}
