package pelbetec;

import trader.common.hotkey.HotkeyHandler;

/**
 * A component that hands out the hotkey handler its hotkeys run through (found by
 * HotkeyAction.findHandler among a component's ancestors).
 */
public interface HotkeyHandlerProvider {

	HotkeyHandler getHotkeyHandler();
}
