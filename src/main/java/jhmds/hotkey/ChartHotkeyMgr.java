package jhmds.hotkey;

import pelbetec.HotkeyMgr;
import trader.configuration.data.ConfigSections;

/**
 * The hotkeys of chart windows, kept in their own settings section.
 */
public class ChartHotkeyMgr extends HotkeyMgr {
	public ChartHotkeyMgr() {
		super(ConfigSections.CHART_HOTKEYS);
	}
}
