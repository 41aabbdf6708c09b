package jtable.basic;


import javax.swing.JTable;

/**
 * The grid-lines setting of all tables.
 */
public final class TableGridLines {
	private static volatile boolean s_visible;

	private TableGridLines() {
	}

	public static boolean isVisible() { return s_visible; }

	/** Shows or hides the grid of every table now open. */
	public static void setVisible( boolean visible) {
		s_visible = visible;
		TableRefresher.forEachTable( new TableRefresher.TableVisitor() {
			public void visit( JTable table) {
				table.setShowGrid( s_visible);
			}
		});
	}
}
