/*
 * Shows a one-item popup for a chart order and, when the item is chosen, applies the order's
 * changed prices through the handler's plot. init must run once before show, because show reads
 * the item as the menu's first component; the order is kept from show until close.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

import com.ib.chart.order.ChartOrder;

/**
 * The menu of an order line on a chart: it transmits the prices the order's lines were dragged
 * to.
 */
class OrderPopup {
	private final ChartToolHandler handler;
	private final JFrame frame;
	private final JPopupMenu menu = new JPopupMenu();
	private ChartOrder order;

	OrderPopup(ChartToolHandler handler, JFrame frame) {
		this.handler = handler;
		this.frame = frame;
	}

	void init() {
		JMenuItem transmit = new JMenuItem(Language.get("Transmit"));
		transmit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The change check is repeated at click time, so an order without changes only
				// closes the popup.
				if (order != null && order.hasChanged()) {
					handler.getPlot().applyOrder(order);
				}
				close();
			}
		});
		menu.add(transmit);
		menu.setInvoker(frame);
	}

	void show(MouseEvent e, ChartOrder order) {
		this.order = order;
		// The item is greyed out when there is no order or the order has not changed.
		menu.getComponent(0).setEnabled(order != null && order.hasChanged());
		menu.show(e.getComponent(), e.getX(), e.getY());
	}

	void close() {
		menu.setVisible(false);
		// With the order cleared, a transmit after close does nothing until the next show.
		order = null;
	}
}
