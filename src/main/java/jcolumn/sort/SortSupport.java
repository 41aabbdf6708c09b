package jcolumn.sort;

import java.util.List;

/**
 * Helpers to decide whether sorting is possible.
 */
public final class SortSupport {
	private SortSupport() {
	}

	/** A column can be sorted when there are at least two rows and the sorter is enabled. */
	public static boolean canSort( int ordinal, List rows, Sorter sorter) {
		return ordinal >= 0 && rows != null && rows.size() > 1 && (sorter == null || !sorter.isDisabled());
	}
}
