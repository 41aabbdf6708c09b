/*
 * Hotkey that jumps the time and sales selection between the newest row at the top and the oldest
 * at the bottom, and scrolls there.
 */
package com.ib.chart.timesales.hotkey;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.TradingClient;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

/**
 * Jumps to the other end of the time and sales list (newest or oldest trade).
 */
public class ReverseAction extends HotkeyAction {
	public static final String KEY = "Time_sales_reverse";

	public ReverseAction() {
		super(KEY);
	}

	public void perform(TradingClient client, Component c) throws HotkeyException {
		JTable table = TimeSalesHotkey.findTable(c);
		if (table == null || table.getRowCount() == 0) {
			return;
		}
		int page = Math.max(1, table.getVisibleRect().height / Math.max(1, table.getRowHeight()));
		// With the top row or nothing (-1) selected it goes to the last row; from any other row it
		// goes back to row 0.
		int row = table.getSelectedRow() <= 0 ? table.getRowCount() - 1 : 0;
		table.getSelectionModel().setSelectionInterval(row, row);
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}
}
