package jtable.layout;

/**
 * How a layout table shows its rows: grouping, a filter row and row dragging.
 */
public class LayoutStyle {
	public static final LayoutStyle DEFAULT = new LayoutStyle( false, false, false);

	private final boolean m_grouping;
	private final boolean m_filterRow;
	private final boolean m_dragRows;

	public LayoutStyle( boolean grouping, boolean filterRow, boolean dragRows) {
		m_grouping = grouping;
		m_filterRow = filterRow;
		m_dragRows = dragRows;
	}

	public boolean isGrouping() { return m_grouping; }

	public boolean isFilterRow() { return m_filterRow; }

	public boolean isDragRows() { return m_dragRows; }
}
