package jtable.inline;

import java.awt.event.KeyEvent;

/**
 * Decides whether a key is taken by a hotkey (and so not typed into an in-place editor).
 */
public interface KeyFilter extends InlineHotkeyHandler {
	boolean isHotkeyConsumed( KeyEvent event);
}
