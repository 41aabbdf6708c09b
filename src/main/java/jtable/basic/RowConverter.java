package jtable.basic;

/**
 * Finds the row index of a row object.
 */
public interface RowConverter {
	int rowOf( Object row);
}
