package jcolumn.sort;

import java.util.Comparator;

/**
 * A table column the user can sort by clicking its header.
 */
public interface SortableColumn {
	Comparator getComparator( SortSpec direction);
}
