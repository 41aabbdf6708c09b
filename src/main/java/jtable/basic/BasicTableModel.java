package jtable.basic;

import java.awt.Component;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table model over a row list and a column list: cell (r, c) is column c's value of row r.
 */
public class BasicTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private final ColumnList m_columns;
	private final RowList m_rows;
	private Object m_source;

	public BasicTableModel( ColumnList columns) {
		m_columns = columns != null ? columns : new ColumnList();
		m_rows = createRows();
	}

	/** The row storage; subclasses may supply their own list. */
	protected RowList createRows() { return new ArrayRowList(); }

	public ColumnList getColumns() { return m_columns; }

	public RowList rows() { return m_rows; }

	public Object getSource() { return m_source; }

	/** The object the rows come from (a feed, a page...). */
	public void setSource( Object source) { m_source = source; }

	public int getRowCount() { return m_rows.size(); }

	public int getColumnCount() { return m_columns.size(); }

	@Override public String getColumnName( int column) {
		IColumn c = m_columns.getColumn( column);
		return c != null ? c.getHeaderText() : "";
	}

	public IColumn getColumn( int column) { return m_columns.getColumn( column); }

	/** The row object shown in cell (row, column). */
	public Object getCell( int row, int column) {
		return row >= 0 && row < m_rows.size() ? m_rows.get( row) : null;
	}

	public Object getRowObject( int row, int column) { return getCell( row, column); }

	public Object getValueAt( int row, int column) {
		Object rowObject = getCell( row, column);
		IColumn c = m_columns.getColumn( column);
		return c != null && rowObject != null ? c.getCellValue( rowObject) : null;
	}

	public synchronized int indexOf( Object row) { return m_rows.indexOf( row); }

	public synchronized void insert( Object row, int index) { m_rows.insert( index, row); }

	public synchronized void addRow( Object row) { m_rows.append( row); }

	public synchronized boolean remove( Object row) { return m_rows.remove( row); }

	public synchronized void clearRows() { m_rows.clear(); }

	public synchronized void sort( Comparator comparator) {
		Collections.sort( m_rows.asList(), comparator);
	}

	/** Lets the column of the cell decorate the renderer component. */
	public void decorateCell( JTable table, Component component, int row, int column, boolean selected, boolean focused) {
		IColumn c = m_columns.getColumn( column);
		if( c != null)
			c.renderCell( this, getCell( row, column), component, selected, focused);
	}

	/** Selected cells take the table's selection colors. */
	public void highlightCell( JTable table, Component component, int row, int column, boolean selected, boolean focused) {
		if( selected) {
			component.setBackground( table.getSelectionBackground());
			component.setForeground( table.getSelectionForeground());
		}
	}
}
