package com.ib.chart.timesales.hotkey;

import pelbetec.HotkeyMgr;
import trader.configuration.data.ConfigSections;

/**
 * The hotkeys of time and sales windows, kept in their own settings section.
 */
public class TimeSalesHotkeyManager extends HotkeyMgr {
	public TimeSalesHotkeyManager() {
		super(ConfigSections.TIME_SALES_HOTKEYS);
	}
}
