package pelbetec;

import java.awt.Component;

import trader.common.hotkey.HotkeyHandler;

/**
 * The hotkey handler an action runs through.
 */
final class HotkeyHandlers {

	private HotkeyHandlers() {
	}

	/** The handler of the component's window part, or the main window's when it has none. */
	static HotkeyHandler of(Component c) {
		HotkeyHandler h = HotkeyAction.findHandler(c);
		return h != null ? h : HotkeyHandler.DEFAULT_HANDLER;
	}
}
