/*
 * Hotkey that moves the time and sales table's selection one visible page down, towards older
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
 * Scrolls the time and sales list one page towards older trades.
 */
public class NextAction extends HotkeyAction {
	public static final String KEY = "Time_sales_next";

	public NextAction() {
		super(KEY);
	}

	public void perform(TradingClient client, Component c) throws HotkeyException {
		JTable table = TimeSalesHotkey.findTable(c);
		if (table == null || table.getRowCount() == 0) {
			return;
		}
		// Visible height in whole rows, at least 1: 300 px at 20 px rows gives 15.
		int page = Math.max(1, table.getVisibleRect().height / Math.max(1, table.getRowHeight()));
		// Clamped to the last row; with no selection (-1) a 15-row page selects row 14.
		int row = Math.min(table.getRowCount() - 1, table.getSelectedRow() + page);
		table.getSelectionModel().setSelectionInterval(row, row);
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}
}
