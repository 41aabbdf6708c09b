package jcolumn;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import java.util.Collections;

/**
 * The compressed view of a plain table: the table is sorted by one column and shows only the
 * rows with a value in it.
 */
public final class ColumnViewUtil {
	private ColumnViewUtil() {
	}

	/** Shows the table compressed by the column; showAll keeps the rows without a value too. */
	public static void showCompressed( JTable table, Column column, boolean showAll) {
		if( table == null || column == null)
			return;
		int viewIndex = -1;
		for( int i = 0; i < table.getColumnCount(); i++) {
			if( table.getColumnModel().getColumn( i).getIdentifier() == column
					|| column.getHeaderText().equals( table.getColumnName( i)))
				viewIndex = i;
		}
		if( viewIndex < 0)
			return;
		final int modelIndex = table.convertColumnIndexToModel( viewIndex);
		TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>( table.getModel());
		sorter.setSortKeys( Collections.singletonList( new javax.swing.RowSorter.SortKey( modelIndex, SortOrder.ASCENDING)));
		if( !showAll) {
			sorter.setRowFilter( new RowFilter<TableModel, Integer>() {
				public boolean include( Entry<? extends TableModel, ? extends Integer> entry) {
					Object value = entry.getValue( modelIndex);
					return value != null && value.toString().trim().length() > 0;
				}
			});
		}
		table.setRowSorter( sorter);
	}
}
