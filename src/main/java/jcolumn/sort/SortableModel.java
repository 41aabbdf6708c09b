package jcolumn.sort;

/**
 * A table model that tells the header how each column is sorted.
 */
public interface SortableModel {
	/** Sort state of a model column, or null when the column is not sorted. */
	SortKey getSortKey( int modelColumn);
}
