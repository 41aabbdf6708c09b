package jcolumn;

/**
 * A named set of column ids from which layouts are created.
 */
public abstract class ColumnSet {
	/** Options of a set: none. */
	public static final int DEFAULT = 0;

	private final String m_name;

	protected ColumnSet( String name) {
		m_name = name;
	}

	public String getName() { return m_name; }

	/** The columns of the set. */
	public abstract Columns createColumns();

	/** A new layout with the columns of the set. */
	public Layout createLayout() {
		return new Layout( m_name, createColumns());
	}
}
