package jtable.jtsrow;

import jtable.basic.BasicTableModel;
import jtable.basic.ColumnList;

/**
 * A table model of row objects whose cells can be edited in place.
 */
public class RowTableModel extends BasicTableModel {
	private static final long serialVersionUID = 1L;

	public RowTableModel( ColumnList columns) {
		super( columns);
	}

	@Override public boolean isCellEditable( int row, int column) {
		return column >= 0 && column < getColumnCount() && getColumn( column) != null && !(getColumn( column) instanceof jtable.basic.NonEditableColumn);
	}

	/** The row objects, in model order. */
	public java.util.List getRows() { return rows().asList(); }

	/** The cell at (column, row) as an edit target. */
	public CellEditTarget getCellEditTarget( int column, int row) {
		return new CellEditTarget( getColumn( column), column, row);
	}
}
