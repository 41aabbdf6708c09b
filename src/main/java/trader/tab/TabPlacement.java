package trader.tab;

/**
 * Where a new page goes: in the active window (DEFAULT) or docked in the main window.
 */
public enum TabPlacement {
	DEFAULT,
	DOCKED
}
