package jhmds.hotkey;

public class ChartHotkey {
}
