package jhmds.hotkey;

public class ChartHotkeyMgr {
}
