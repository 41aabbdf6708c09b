package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jcolumn.Column;

import jtable.layout.LayoutModel;
import jtable.layout.LayoutTable;

/**
 * Sorts the rows of a page by one column (clicked in the header). Row updates mark the order
 * stale; resort puts the rows back in order.
 */
public class ColumnSorter extends Sorter implements SortableModel {
	private final LayoutModel m_page;
	private final LayoutTable m_table;
	private SortableColumn m_column;
	private SortSpec m_direction = SortSpec.ASCENDING;
	private boolean m_sorting;
	private boolean m_stale;

	public ColumnSorter( LayoutModel page, LayoutTable table) {
		m_page = page;
		m_table = table;
	}

	public boolean isFor( LayoutModel page) { return m_page == page; }

	public SortableColumn getSortColumn() { return m_column; }

	public SortSpec getDirection() { return m_direction; }

	@Override public boolean isSorted() { return m_column != null; }

	/** No column chosen: the rows keep the page's own order. */
	public boolean isDefault() { return m_column == null; }

	public boolean isSortingInProgress() { return m_sorting; }

	/** True once rows changed since the last sort. */
	public boolean needsSort() { return m_column != null && m_stale; }

	public void markStale() { m_stale = true; }

	/** Sorts by the column; the same column again flips the direction. */
	public void sortBy( SortableColumn column) {
		if( column == m_column)
			m_direction = m_direction.toggle();
		else {
			m_column = column;
			m_direction = SortSpec.ASCENDING;
		}
		resort( true);
	}

	/** Puts the rows back in the order of the sort column. */
	public void resort( boolean force) {
		if( m_column == null || (!force && !m_stale))
			return;
		Comparator c = m_column.getComparator( m_direction);
		if( c == null)
			return;
		m_sorting = true;
		try {
			synchronized( m_page) {
				List rows = new ArrayList( m_page.rowList());
				Collections.sort( rows, m_direction == SortSpec.DESCENDING ? Collections.reverseOrder( c) : c);
				m_page.rowList().clear();
				m_page.rowList().addAll( rows);
			}
			m_stale = false;
			m_page.fireTableDataChanged();
		}
		finally {
			m_sorting = false;
		}
	}

	public SortKey getSortKey( int modelColumn) {
		if( m_column == null || m_page.getLayout() == null)
			return null;
		Column c = m_page.getLayout().getColumn( modelColumn);
		return c == m_column ? new SortKey( modelColumn, 0, m_direction) : null;
	}

	public LayoutTable getTable() { return m_table; }

	/** Sorts the table's rows by the column. */
	public static void sort( SortableColumn column, LayoutTable table, boolean ascending) {
		LayoutModel model = table.layoutModel();
		if( model == null)
			return;
		ColumnSorter sorter = model.getSorter() instanceof ColumnSorter ? (ColumnSorter)model.getSorter() : new ColumnSorter( model, table);
		model.setSorter( sorter);
		sorter.m_column = column;
		sorter.m_direction = ascending ? SortSpec.ASCENDING : SortSpec.DESCENDING;
		sorter.resort( true);
	}
}
