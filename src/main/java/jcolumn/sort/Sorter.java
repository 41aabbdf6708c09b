package jcolumn.sort;

import java.util.Comparator;

/**
 * Holds the comparator a Sortable is ordered by; a null comparator means unsorted.
 */
public class Sorter {
	private Comparator m_comparator;
	private boolean m_disabled;

	public Sorter() { this( null); }

	public Sorter( Comparator comparator) { m_comparator = comparator; }

	public Comparator getComparator() { return m_comparator; }

	public boolean isSorted() { return m_comparator != null; }

	public void setComparator( Comparator comparator) { m_comparator = comparator; }

	/** Another click on the sorted column: the order is reversed. */
	public void toggle( boolean tweakKey, boolean reversed) {
		if( m_comparator != null)
			m_comparator = java.util.Collections.reverseOrder( m_comparator);
	}

	public boolean isDisabled() { return m_disabled; }

	public void setDisabled( boolean disabled) { m_disabled = disabled; }

	/** Orders the model's rows; subclasses say how. */
	public void apply( Sortable tableModel) {
	}

	/** A sorter of the same kind for another column. */
	public Sorter create( Sortable tableModel, SortColumn column) {
		return new Sorter( column != null ? column.comparator( tableModel) : null);
	}
}
