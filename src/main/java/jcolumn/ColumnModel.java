package jcolumn;

/**
 * The columns a table is made with, and the id the table is known under.
 */
public interface ColumnModel {
	Object getTableId();

	Columns getColumns();
}
