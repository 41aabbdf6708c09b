/*
 * Builds a popup menu of order types for the orders in a table's selected rows, and the static
 * selection helper is shared with TifChooser. Clicking an item writes that type into each captured
 * order, marks it modified, fires its change and repaints the table.
 */
package trader.common.hotkey;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.FixOrder;
import jclient.TableRow;
import jtable.basic.BasicTable;
import syvivio.OrderType;
import syvivio.OrderTypeList;

/**
 * A popup of the order types the selected orders of a table can take; the chosen one is given to
 * every selected order.
 */
class OrderTypeChooser {
	private final BasicTable table;

	OrderTypeChooser(BasicTable table) {
		this.table = table;
	}

	/** The orders of the table's selected rows. */
	static List<FixOrder> selectedOrders(BasicTable table) {
		List<FixOrder> orders = new ArrayList<FixOrder>();
		int[] rows = table.getSelectedRows();
		for (int i = 0; i < rows.length; i++) {
			// The row object is read from model column 0; rows that are not TableRow, or that
			// carry no order, are skipped.
			Object row = table.getTableModel().getRow(rows[i], 0);
			if (row instanceof TableRow && ((TableRow) row).getOrder() != null)
				orders.add(((TableRow) row).getOrder());
		}
		return orders;
	}

	void show(Component invoker) {
		// The orders are captured when the menu opens, so a click acts on the orders selected at
		// that moment, not at click time.
		final List<FixOrder> orders = selectedOrders(table);
		if (orders.isEmpty())
			return;
		// The type list is taken from the first selected order alone, so with mixed orders the
		// menu offers only the first order's types.
		OrderTypeList types = OrderType.typesForOrder(orders.get(0), orders.get(0).getAttributes());
		if (types == null)
			return;
		JPopupMenu menu = new JPopupMenu();
		for (int i = 0; i < types.size(); i++) {
			final OrderType type = types.get(i);
			JMenuItem item = new JMenuItem(type.getDisplayName());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					for (FixOrder order : orders) {
						order.setOrderType(type.getFixCode());
						order.setModified(true);
						order.fireChanged();
					}
					table.repaint();
				}
			});
			menu.add(item);
		}
		// The menu opens at the invoker's left edge, half its height down.
		menu.show(invoker, 0, invoker.getHeight() / 2);
	}
}
