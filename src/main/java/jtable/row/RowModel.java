package jtable.row;

import jclient.TableRow;

import jtable.layout.LayoutModel;

/**
 * Layout model of table rows that tells its tables of every row added, removed or updated.
 */
public class RowModel extends LayoutModel implements RowContainer {
	private static final long serialVersionUID = 1L;

	public RowModel() {
		super();
	}

	public TableRow getRow( int row) {
		Object o = getRowObject( row);
		return o instanceof TableRow ? (TableRow)o : null;
	}

	@Override public void addRow( Object row) {
		appendRow( row);
	}
}
