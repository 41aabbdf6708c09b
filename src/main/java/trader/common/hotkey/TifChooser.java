/*
 * Shows a popup menu of a fixed set of time-in-force codes for the orders in a table's selected
 * rows. The chosen code is written into each of those orders, and the table is repainted once.
 */
package trader.common.hotkey;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.FixOrder;
import jtable.basic.BasicTable;

/**
 * A popup of the times in force; the chosen one is given to every selected order of the table.
 */
class TifChooser {
	/**
	 * The array order is the menu order.
	 */
	private static final String[] TIFS = { "DAY", "GTC", "IOC", "OPG", "GTD", "FOK" };

	private final BasicTable table;

	TifChooser(BasicTable table) {
		this.table = table;
	}

	void show(Component invoker) {
		// Reuses the order type chooser's selection rule; with no order among the selected rows no
		// menu appears.
		final List<FixOrder> orders = OrderTypeChooser.selectedOrders(table);
		if (orders.isEmpty())
			return;
		JPopupMenu menu = new JPopupMenu();
		for (int i = 0; i < TIFS.length; i++) {
			final String tif = TIFS[i];
			JMenuItem item = new JMenuItem(tif);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					for (FixOrder order : orders) {
						// Each order is marked modified and fires its change so its listeners see
						// the new value.
						order.setTif(tif);
						order.setModified(true);
						order.fireChanged();
					}
					table.repaint();
				}
			});
			menu.add(item);
		}
		menu.show(invoker, 0, invoker.getHeight() / 2);
	}
}
