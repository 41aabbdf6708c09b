package jhmds.hotkey;

import pelbetec.HotkeyMgr;
import trader.configuration.data.ConfigSections;

/**
 * The hotkeys offered while editing the chart hotkeys (the editor's own copy of the section).
 */
public class ChartEditHotkeyMgr extends HotkeyMgr {
	public ChartEditHotkeyMgr() {
		super(ConfigSections.CHART_HOTKEYS);
	}

	/** The editor only shows the hotkeys; saving is done by the chart hotkey manager. */
	@Override
	public void saveHotkeys() {
	}
}
