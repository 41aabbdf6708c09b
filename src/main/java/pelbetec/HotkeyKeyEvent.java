/*
 * Holds a key code and its Ctrl, Alt, Shift and Meta bits, made from a pressed KeyEvent or from
 * numbers read from the settings, and writes them as "keyCode,modifiers" text. Equality ignores
 * the target, so a pressed key finds the configured hotkey.
 */
package pelbetec;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * A key with its modifiers (Ctrl, Alt, Shift, Meta).
 */
public class HotkeyKeyEvent extends HotkeyEvent {

	private final int m_keyCode;
	private final int m_modifiers;

	public HotkeyKeyEvent(KeyEvent event) {
		super(event.getSource() instanceof Component ? (Component) event.getSource() : null);
		m_keyCode = event.getKeyCode();
		m_modifiers = keyModifiers(event.getModifiersEx());
	}

	public HotkeyKeyEvent(int keyCode, int modifiers) {
		this(keyCode, modifiers, null);
	}

	public HotkeyKeyEvent(int keyCode, int modifiers, Component target) {
		super(target);
		m_keyCode = keyCode;
		m_modifiers = keyModifiers(modifiers);
	}

	public int getKeyCode() {
		return m_keyCode;
	}

	public int getModifiers() {
		return m_modifiers;
	}

	@Override
	public String getLabel() {
		return modifiersText(m_modifiers) + KeyEvent.getKeyText(m_keyCode);
	}

	@Override
	public String encode() {
		// Ctrl+B gives "66,128", since VK_B is 66 and CTRL_DOWN_MASK is 128.
		return m_keyCode + "," + m_modifiers;
	}

	static HotkeyKeyEvent decode(String text) {
		// Text with no comma is a bare key code with no modifiers. Any part that is not a number
		// gives null.
		int comma = text.indexOf(',');
		try {
			if (comma < 0) {
				return new HotkeyKeyEvent(Integer.parseInt(text), 0);
			}
			return new HotkeyKeyEvent(Integer.parseInt(text.substring(0, comma).trim()),
					Integer.parseInt(text.substring(comma + 1).trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HotkeyKeyEvent)) {
			return false;
		}
		HotkeyKeyEvent other = (HotkeyKeyEvent) o;
		return other.m_keyCode == m_keyCode && other.m_modifiers == m_modifiers;
	}

	@Override
	public int hashCode() {
		return m_keyCode * 31 + m_modifiers;
	}
}
