package jcolumn.sort;

/**
 * How a column sorts its rows: by value or by text.
 */
public enum SortType {
	NUMERIC, TEXT, NONE
}
