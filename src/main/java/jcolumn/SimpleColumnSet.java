package jcolumn;

/**
 * A column set given by its name and column ids; each call makes fresh columns from the ticker column catalog.
 */
public class SimpleColumnSet implements ColumnSet {
	private final String m_name;
	private final int[] m_columnIds;
	private final LayoutType m_type;

	public SimpleColumnSet( String name, int[] columnIds, LayoutType type) {
		m_name = name;
		m_columnIds = columnIds.clone();
		m_type = type;
	}

	public Object getTableId() { return m_name; }

	public Columns getColumns() {
		TickerColumns columns = new TickerColumns();
		for( int id : m_columnIds)
			columns.addColumn( id);
		return columns;
	}

	public Layout createLayout() {
		Layout layout = new Layout( m_name, getColumns());
		layout.setType( m_type);
		return layout;
	}
}
