package jcolumn.sort;

/**
 * The sort state of one column: its position among the sort columns (0 = primary) and direction.
 */
public class SortKey {
	private final int m_column;
	private final int m_priority;
	private final SortSpec m_direction;

	public SortKey( int column, int priority, SortSpec direction) {
		m_column = column;
		m_priority = priority;
		m_direction = direction;
	}

	public int getColumn() { return m_column; }

	public int getPriority() { return m_priority; }

	public boolean isPrimary() { return m_priority == 0; }

	public SortSpec getDirection() { return m_direction; }

	public boolean isAscending() { return m_direction == SortSpec.ASCENDING; }
}
