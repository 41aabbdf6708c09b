package jtable.inline;

import java.awt.event.KeyEvent;

/**
 * Passes keys typed in an in-place editor to the hotkeys first.
 */
public interface InlineHotkeyHandler {
	/** True when a hotkey takes the key (so it is not typed into the editor). */
	boolean isHotkeyConsumed( KeyEvent event);
}
