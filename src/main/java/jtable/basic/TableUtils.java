package jtable.basic;

import javax.swing.JTable;

/**
 * Common set-up of tables.
 */
public final class TableUtils {
	private TableUtils() {
	}

	/** No grid, no column dragging; columns resizable only when asked. */
	public static void setupTable( JTable table, boolean resizableColumns) {
		table.setShowGrid( false);
		table.setIntercellSpacing( new java.awt.Dimension( 0, 0));
		table.getTableHeader().setReorderingAllowed( false);
		table.getTableHeader().setResizingAllowed( resizableColumns);
		table.setFillsViewportHeight( true);
	}
}
