/*
 * Adds a header mouse listener that maps the clicked view column to its layout column, checks that
 * it can be sorted and that the table allows it, then has the page's ColumnSorter sort by it,
 * which flips the direction on a repeated click.
 */
package jcolumn.sort;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jcolumn.Column;

import jtable.layout.LayoutTable;

/**
 * Makes a header click sort a layout table by the clicked column.
 */
public final class SortInstaller {
	private SortInstaller() {
	}

	public static void install( final LayoutTable table) {
		table.getTableHeader().addMouseListener( new MouseAdapter() {
			@Override public void mouseClicked( MouseEvent e) {
				int view = table.getTableHeader().columnAtPoint( e.getPoint());
				// A click outside any column gives -1 and is ignored.
				if( view < 0 || table.columnLayout() == null)
					return;
				Column column = table.columnLayout().getColumn( table.convertColumnIndexToModel( view));
				// The column must implement SortableColumn and report sortable; a table that is
				// not a SortableTable allows every such column.
				if( !(column instanceof SortableColumn) || !column.isSortable())
					return;
				if( table instanceof SortableTable && !((SortableTable)table).sortingEnabled( (SortableColumn)column))
					return;
				if( table.layoutModel() == null)
					return;
				Object sorter = table.layoutModel().getSorter();
				// Only a ColumnSorter reacts; any other sorter, or none, leaves the click without
				// effect.
				if( sorter instanceof ColumnSorter)
					((ColumnSorter)sorter).sortBy( (SortableColumn)column);
			}
		});
	}
}
