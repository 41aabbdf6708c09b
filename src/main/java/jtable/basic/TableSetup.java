package jtable.basic;

import javax.swing.JTable;

/**
 * Common set-up of the column-id tables.
 */
public final class TableSetup {
	private TableSetup() {
	}

	public static void configure( JTable table, boolean resizableColumns) {
		TableUtils.setupTable( table, resizableColumns);
		table.setAutoCreateRowSorter( false);
	}
}
