package jcolumn.sort;

/**
 * Direction of a column sort.
 */
public enum SortSpec {
	ASCENDING, DESCENDING, NONE;

	public boolean isAscending() { return this == ASCENDING; }

	public SortSpec toggle() { return this == ASCENDING ? DESCENDING : ASCENDING; }
}
