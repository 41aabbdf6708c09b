package jtable.basic;

import javax.swing.JTable;

/**
 * Helpers for table set-up.
 */
public final class TableSupport {
	private TableSupport() {
	}

	/** Row dragging on or off (drag and drop of the table's rows). */
	public static void setDragEnabled( JTable table, boolean enabled) {
		table.setDragEnabled( enabled);
	}
}
