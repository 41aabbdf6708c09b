package jcolumn.sort;

import java.util.Comparator;

/**
 * A column that can order the rows of a Sortable model.
 */
public interface SortColumn {
	/** Column that does not sort: keeps the current order. */
	SortColumn NONE = new SortColumn() {
		public Comparator comparator( Sortable table) { return null; }
	};

	Comparator comparator( Sortable table);
}
