package jtable.jtsrow;

import javax.swing.JTable;

/**
 * Where a row renders a cell: the table and the cell's row and column.
 */
public class RenderContext {
	private final JTable table;
	private final int row;
	private final int column;

	public RenderContext( JTable table, int row, int column) {
		this.table = table;
		this.row = row;
		this.column = column;
	}

	public JTable getTable() { return table; }

	public int getRow() { return row; }

	public int getColumn() { return column; }
}
