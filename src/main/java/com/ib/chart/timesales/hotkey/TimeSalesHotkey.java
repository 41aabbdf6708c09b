/*
 * Hotkey handler of one time and sales window: it ties the window to a single shared time and
 * sales hotkey manager and an order origin. findTable lets the page actions reach the window's
 * trade table from whatever component the hotkey arrived on.
 */
package com.ib.chart.timesales.hotkey;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.ib.chart.timesales.TimeSalesWindow;

import jclient.TradingClient;
import jcolumn.Columns;
import pelbetec.HotkeyMgr;
import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderOriginID;

/**
 * Hotkeys of a time and sales window.
 */
public class TimeSalesHotkey extends HotkeyHandler {
	private static final OrderOriginID ORIGIN = new OrderOriginID("TimeSales");
	/**
	 * Static, so every handler returns the same manager.
	 */
	private static final TimeSalesHotkeyManager MANAGER = new TimeSalesHotkeyManager();

	private final TimeSalesWindow window;

	public TimeSalesHotkey(TimeSalesWindow window) {
		super(TradingClient.instance(), ORIGIN);
		this.window = window;
	}

	/** The trade table of the window holding the component. */
	static JTable findTable(Component c) {
		// A JTable passed in is used as it is; otherwise the first JTable in a depth-first search
		// of its window is returned, and null when c is null, has no window or none is found.
		Component root = c == null ? null : SwingUtilities.getWindowAncestor(c);
		if (c instanceof JTable) {
			return (JTable) c;
		}
		return root instanceof Container ? find((Container) root) : null;
	}

	private static JTable find(Container c) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			if (k instanceof JTable) {
				return (JTable) k;
			}
			if (k instanceof Container) {
				JTable t = find((Container) k);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	public JFrame getFrame() {
		return window;
	}

	public void refreshView() {
		window.repaint();
	}

	public HotkeyMgr getHotkeyMgr() {
		return MANAGER;
	}

	public Columns getColumns() {
		return null;
	}
}
