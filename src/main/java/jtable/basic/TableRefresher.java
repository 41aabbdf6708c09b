package jtable.basic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Applies a change to every table of the open windows.
 */
public final class TableRefresher {
	/** Visits one table. */
	public interface TableVisitor {
		void visit( JTable table);
	}

	private TableRefresher() {
	}

	/** Runs the task, then repaints every table (on the event thread). */
	public static void refreshAll( final Runnable task) {
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				if( task != null)
					task.run();
				visitAll( new TableVisitor() {
					public void visit( JTable table) {
						table.repaint();
					}
				});
			}
		});
	}

	/** Visits every table of the open windows, on the event thread. */
	public static void forEachTable( final TableVisitor visitor) {
		if( SwingUtilities.isEventDispatchThread())
			visitAll( visitor);
		else
			SwingUtilities.invokeLater( new Runnable() {
				public void run() {
					visitAll( visitor);
				}
			});
	}

	static void visitAll( TableVisitor visitor) {
		for( Window w : Window.getWindows())
			visit( w, visitor);
	}

	private static void visit( Component c, TableVisitor visitor) {
		if( c instanceof JTable)
			visitor.visit( (JTable)c);
		if( c instanceof Container)
			for( Component child : ((Container)c).getComponents())
				visit( child, visitor);
	}
}
