/*
 * Hotkey that moves the time and sales table's selection one visible page up, towards newer
 * trades, and scrolls it into view.
 */
package com.ib.chart.timesales.hotkey;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.TradingClient;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

/**
 * Scrolls the time and sales list one page towards newer trades.
 */
public class PreviousAction extends HotkeyAction {
	public static final String KEY = "Time_sales_previous";

	public PreviousAction() {
		super(KEY);
	}

	public void perform(TradingClient client, Component c) throws HotkeyException {
		JTable table = TimeSalesHotkey.findTable(c);
		if (table == null || table.getRowCount() == 0) {
			return;
		}
		int page = Math.max(1, table.getVisibleRect().height / Math.max(1, table.getRowHeight()));
		// Clamped at row 0: from row 10 with a 15-row page, or with no selection (-1), row 0 is
		// selected.
		int row = Math.max(0, table.getSelectedRow() - page);
		table.getSelectionModel().setSelectionInterval(row, row);
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}
}
