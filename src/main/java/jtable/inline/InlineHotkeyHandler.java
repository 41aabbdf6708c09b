package jtable.inline;

import java.awt.event.KeyEvent;

/**
 * Passes keys typed in an in-place editor to the hotkeys first, through a key filter.
 */
public class InlineHotkeyHandler {
	private final KeyFilter filter;

	public InlineHotkeyHandler( KeyFilter filter) {
		this.filter = filter;
	}

	/** True when a hotkey took the key. */
	public boolean handle( KeyEvent event) {
		return filter != null && filter.isHotkeyConsumed( event);
	}
}
