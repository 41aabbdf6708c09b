package jcolumn.sort;

/**
 * A table that lets its columns be sorted.
 */
public interface SortableTable {
	boolean sortingEnabled( SortableColumn column);
}
