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
