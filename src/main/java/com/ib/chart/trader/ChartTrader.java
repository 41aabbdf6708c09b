package com.ib.chart.trader;

import trader.common.hotkey.HotkeyHandler;

/**
 * Trading from a chart: the hotkey handler whose order hotkeys act on the chart's contract.
 */
public class ChartTrader {
	private final HotkeyHandler hotkeyHandler;

	public ChartTrader(HotkeyHandler hotkeyHandler) {
		this.hotkeyHandler = hotkeyHandler;
	}

	public HotkeyHandler getHotkeyHandler() {
		return hotkeyHandler;
	}
}
