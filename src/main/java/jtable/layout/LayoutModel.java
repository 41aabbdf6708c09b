package jtable.layout;

import java.util.List;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.sort.Sorter;

import jtable.basic.BasicTableModel;
import jtable.basic.ColumnList;
import jtable.basic.DataTable;

/**
 * Table model whose columns come from a Layout: cell (r, c) shows column c of the layout for row
 * object r.
 */
public class LayoutModel extends BasicTableModel implements DataTable, ColumnKeyModel {
	private static final long serialVersionUID = 1L;

	private Layout m_layout;
	private final LayoutStyle m_style;
	private final boolean m_live;
	private Object m_sorter;

	public LayoutModel() {
		this( (Layout)null, LayoutStyle.DEFAULT, true);
	}

	public LayoutModel( Layout layout, LayoutStyle style, boolean live) {
		super( new ColumnList());
		m_layout = layout;
		m_style = style != null ? style : LayoutStyle.DEFAULT;
		m_live = live;
	}

	public LayoutModel( Columns columns, LayoutStyle style, boolean live) {
		this( new Layout( "", columns), style, live);
	}

	public LayoutModel( Columns columns, LayoutStyle style) {
		this( columns, style, true);
	}

	public LayoutModel( String name, LayoutStyle style, boolean live) {
		this( new Layout( name), style, live);
	}

	/** Releases the rows when the table goes away. */
	public void cleanup() {
		clearRows();
		fireTableDataChanged();
	}

	public Layout getLayout() { return m_layout; }

	public void setLayout( Layout layout) {
		m_layout = layout;
		fireTableStructureChanged();
	}

	public LayoutStyle getStyle() { return m_style; }

	public boolean isLive() { return m_live; }

	public Object getSorter() { return m_sorter; }

	public void setSorter( Object sorter) { m_sorter = sorter; }

	public Sorter getRowSorter() { return m_sorter instanceof Sorter ? (Sorter)m_sorter : null; }

	public boolean isGroupingEnabled() { return m_style.isGrouping(); }

	public boolean isFilterRowEnabled() { return m_style.isFilterRow(); }

	// rows (kept in the BasicTableModel row list)

	public synchronized List<Object> rowList() { return rows().asList(); }

	public synchronized Object getRowObject( int row) {
		return row >= 0 && row < rows().size() ? rows().get( row) : null;
	}

	@Override public Object getCell( int row, int column) { return getRowObject( row); }

	public void appendRow( Object row) {
		int index;
		synchronized( this) {
			rows().append( row);
			index = rows().size() - 1;
		}
		fireTableRowsInserted( index, index);
	}

	public void insertRow( int index, Object row) {
		synchronized( this) {
			rows().insert( index, row);
		}
		fireTableRowsInserted( index, index);
	}

	public void removeRow( Object row) {
		int index;
		synchronized( this) {
			index = rows().indexOf( row);
			if( index < 0)
				return;
			rows().remove( row);
		}
		fireTableRowsDeleted( index, index);
	}

	/** Tells the tables that the row changed. */
	public void rowUpdated( Object row) {
		int index = indexOf( row);
		if( index >= 0)
			fireTableRowsUpdated( index, index);
	}

	// columns

	@Override public int getColumnCount() { return m_layout == null ? 0 : m_layout.getColumnCount(); }

	public Column getLayoutColumn( int column) { return m_layout == null ? null : m_layout.getColumn( column); }

	/** The column shown in cell (row, column). */
	public Column getColumn( int column, int row) { return getLayoutColumn( column); }

	/** Same as {@link #getColumn(int, int)}. */
	public Column columnAt( int column, int row) { return getColumn( column, row); }

	/** The column of a cell, col first (as the tables call it). */
	public Object getCellValue( int column, int row) { return getColumn( column, row); }

	@Override public String getColumnName( int column) {
		Column c = getLayoutColumn( column);
		return c == null ? "" : c.getHeaderText();
	}

	public Object getColumnKey( int modelColumn) {
		Column c = getLayoutColumn( modelColumn);
		return c == null ? null : c.getColumnKey();
	}

	/** The row object; a column of -1 also gives the row. */
	public Object getValue( int row, int column) { return getRowObject( row); }

	@Override public Object getValueAt( int row, int column) {
		Object rowObject = getRowObject( row);
		Column c = getLayoutColumn( column);
		return c == null || rowObject == null ? null : c.getCellValue( rowObject);
	}

	public Object getRow( int row, int column) { return getRowObject( row); }

	/** The row object at a model row, or null. */
	public Object getRow( int row) { return getRowObject( row); }

	public int findColumn( Class columnClass, int row) { return indexOfColumn( columnClass, 0); }

	public int indexOfColumn( Class columnClass, int modelIndex) {
		for( int i = Math.max( 0, modelIndex); i < getColumnCount(); i++) {
			if( columnClass.isInstance( getLayoutColumn( i)))
				return i;
		}
		return -1;
	}
}
