package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Finds the window a component is shown in, through popup menus to their invoker.
 */
public class WindowLocator {

	private WindowLocator() {
	}

	public static Window findWindow(Component c) {
		for (Component p = c; p != null; p = p instanceof JPopupMenu ? ((JPopupMenu) p).getInvoker() : p.getParent()) {
			if (p instanceof Window) {
				return (Window) p;
			}
			if (p instanceof JPopupMenu && ((JPopupMenu) p).getInvoker() == null) {
				return SwingUtilities.getWindowAncestor(p);
			}
		}
		return null;
	}
}
