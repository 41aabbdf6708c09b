package jcolumn;

/**
 * A named set of column ids from which layouts are created.
 */
public abstract class LayoutTemplate {
	/** Options of a set: none. */
	public static final int DEFAULT = 0;

	private final String m_name;

	protected LayoutTemplate( String name) {
		m_name = name;
	}

	public String getName() { return m_name; }

	/** The columns of the set. */
	public abstract Columns createColumns();

	/** A new layout with the columns of the set. */
	public Layout createLayout() {
		return new Layout( m_name, createColumns());
	}

	/** A new layout of this template (scanner presets). */
	public Layout getLayout() {
		return createLayout();
	}

	/** A new layout of this template, as the column layout of a table page model. */
	public Layout getColumns() {
		return createLayout();
	}
}
