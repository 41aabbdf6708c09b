package jtable.basic;

/**
 * BasicTableModel over a ColumnSet, with access to its rows and columns by position.
 */
public class BaseTableModel extends BasicTableModel {
	private static final long serialVersionUID = 1L;

	public BaseTableModel( ColumnSet columns) {
		super( columns);
	}

	/** The column at an ordinal (the row does not change it here). */
	public IColumn columnAt( int ordinal, int row) {
		return getColumn( ordinal);
	}

	/** Whether the column takes part in sorting and editing; all do by default. */
	public boolean isColumnEnabled( int ordinal) {
		return ordinal >= 0 && ordinal < getColumnCount();
	}

	private int sortedColumn = -1;

	/**
	 * A click on the header of a column: a sortable model is ordered by that column; another click
	 * on the same column toggles its order.
	 */
	protected void headerClicked( TableHeader header, int colIndex, int xOffset, java.awt.event.MouseEvent e) {
		if( !( this instanceof jcolumn.sort.Sortable))
			return;
		jcolumn.sort.Sortable model = (jcolumn.sort.Sortable)this;
		if( !model.isColumnSortable( colIndex))
			return;
		jcolumn.sort.Sorter sorter = model.getSorter();
		if( sorter != null && colIndex == sortedColumn)
			sorter.toggle( e != null && e.isControlDown(), false);
		else {
			sorter = ( sorter != null ? sorter : new jcolumn.sort.Sorter()).create( model, model.getSortColumn( colIndex));
			model.setSorter( sorter);
			sortedColumn = colIndex;
		}
		if( sorter.getComparator() != null)
			sort( sorter.getComparator());
		fireTableDataChanged();
	}

	public RowList getRows() {
		return rows();
	}

	/** Replaces the rows with those of the list and redraws. */
	public void loadRows( ArrayRowList list) {
		synchronized( this) {
			rows().clear();
			for( int i = 0; i < list.size(); i++)
				rows().append( list.get( i));
		}
		fireTableDataChanged();
	}
}
