package jhmds.hotkey;

public class ChartEditHotkeyMgr {
}
