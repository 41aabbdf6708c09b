package com.ib.chart.timesales;

import java.util.ArrayList;

import solleza.xml.Trade;

/**
 * Trades that arrived together, oldest first.
 */
public class TradeBatch extends ArrayList<Trade> {
	private static final long serialVersionUID = 1L;

	/** Sum of the trade sizes. */
	public long getTotalSize() {
		long t = 0;
		for (Trade trade : this) {
			t += trade.getSize();
		}
		return t;
	}
}
