package jtable.basic;

/**
 * What a column sees of the table it is shown in: the row object of a cell and the position of a
 * column of a given class.
 */
public interface DataTable {
	/** The row object shown in cell (row, column), or null. */
	Object getRow( int row, int column);

	/** Model index of the first column of that class shown for the row, or -1. */
	int findColumn( Class columnClass, int row);

	/** Model index of the first column of that class at or after modelIndex, or -1. */
	int indexOfColumn( Class columnClass, int modelIndex);
}
