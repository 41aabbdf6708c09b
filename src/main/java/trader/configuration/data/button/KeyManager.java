package trader.configuration.data.button;

import java.awt.Component;

import javax.swing.KeyStroke;

import pelbetec.HotkeyKeyEvent;
import pelbetec.HotkeyMgr;

/** The hotkeys of a window as the button editor reads them: the action a key is bound to. */
public class KeyManager {
	private final KeyMap keyMap;

	public KeyManager(HotkeyMgr hotkeys) {
		keyMap = new KeyMap(hotkeys);
	}

	public KeyMap getKeyMap() {
		return keyMap;
	}

	public static class KeyMap {
		private final Bindings bindings;

		KeyMap(HotkeyMgr hotkeys) {
			bindings = new Bindings(hotkeys);
		}

		public Bindings getBindings() {
			return bindings;
		}
	}

	public static class Bindings {
		private final HotkeyMgr hotkeys;

		Bindings(HotkeyMgr hotkeys) {
			this.hotkeys = hotkeys;
		}

		/** The action bound to the key on the given component, or null. */
		public Object lookup(KeyStroke key, Component context) {
			if (key == null || hotkeys == null) {
				return null;
			}
			return hotkeys.findAction(new HotkeyKeyEvent(key.getKeyCode(), key.getModifiers(), context));
		}
	}
}
