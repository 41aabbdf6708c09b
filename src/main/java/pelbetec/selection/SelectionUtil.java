package pelbetec.selection;

import java.awt.Component;

import javax.swing.JPopupMenu;

import jclient.FixOrder;
import jclient.OrderContext;

/**
 * Finds the selection of the component a hotkey was pressed in.
 */
public class SelectionUtil {

	private SelectionUtil() {
	}

	/** The component or the nearest ancestor that is a SelectionSource, or null. */
	public static SelectionSource sourceOf(Component c) {
		for (Component p = c; p != null; p = p instanceof JPopupMenu ? ((JPopupMenu) p).getInvoker() : p.getParent()) {
			if (p instanceof SelectionSource) {
				return (SelectionSource) p;
			}
		}
		return null;
	}

	public static OrderContext selectedContract(Component c) {
		return Selection.contractOf(c);
	}

	public static FixOrder selectedOrder(Component c) {
		return Selection.orderOf(c);
	}

	/** The selected rows of the component's source, as AccountInfos. */
	public static AccountInfo[] selectedRows(Component c, SelectionFilter filter) {
		SelectionSource source = sourceOf(c);
		return source == null ? new AccountInfo[0] : source.getSelections(filter);
	}
}
