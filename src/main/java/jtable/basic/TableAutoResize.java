/*
 * Holds one auto-resize switch for all tables and pushes it to every open table.
 */
package jtable.basic;

import javax.swing.JTable;

/**
 * Whether table columns are resized to fit the table.
 */
public final class TableAutoResize {
	private static volatile boolean s_enabled;

	private TableAutoResize() {
	}

	public static boolean isEnabled() { return s_enabled; }

	public static void setEnabled( boolean enabled) {
		s_enabled = enabled;
		TableRefresher.forEachTable( new TableRefresher.TableVisitor() {
			public void visit( JTable table) {
				// Reads s_enabled when the visitor runs, possibly later on the event thread, so
				// the latest setting wins.
				table.setAutoResizeMode( s_enabled ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS : JTable.AUTO_RESIZE_OFF);
			}
		});
	}
}
