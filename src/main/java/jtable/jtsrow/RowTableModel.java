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
}
