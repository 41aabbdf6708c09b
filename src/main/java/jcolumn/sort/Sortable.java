package jcolumn.sort;

/**
 * A table model whose rows a Sorter orders.
 */
public interface Sortable {
	SortColumn getSortColumn( int ordinal);

	boolean isColumnSortable( int ordinal);

	Sorter getSorter();

	void setSorter( Sorter sorter);
}
