package jtable.expandable;

/**
 * Expands or collapses the row clicked in the toggle column.
 */
public interface RowToggler {
	int getToggleColumn();

	void toggleRow( int row);
}
