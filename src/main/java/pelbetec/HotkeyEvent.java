package pelbetec;

import java.awt.Component;
import java.awt.event.InputEvent;

/**
 * A key or mouse gesture that a hotkey is bound to. Two events are equal when they describe the
 * same gesture, so an event made from a user's input finds the hotkey made from the settings.
 */
public abstract class HotkeyEvent {

	private final transient Component m_target;

	protected HotkeyEvent(Component target) {
		m_target = target;
	}

	/** The component the gesture happened on; null for a gesture read from the settings. */
	public Component getTarget() {
		return m_target;
	}

	/** The gesture as the user sees it, e.g. "Ctrl+B". */
	public abstract String getLabel();

	/** The gesture written as text, read back by {@link #parse(String)}. */
	public abstract String encode();

	/** Reads a gesture written by {@link #encode()}; null when the text is not one. */
	public static HotkeyEvent parse(String text) {
		if (text == null) {
			return null;
		}
		text = text.trim();
		if (text.startsWith(HotkeyMouseEvent.PREFIX)) {
			return HotkeyMouseEvent.decode(text);
		}
		return HotkeyKeyEvent.decode(text);
	}

	static String modifiersText(int modifiers) {
		StringBuilder sb = new StringBuilder();
		if ((modifiers & InputEvent.CTRL_DOWN_MASK) != 0) sb.append("Ctrl+");
		if ((modifiers & InputEvent.ALT_DOWN_MASK) != 0) sb.append("Alt+");
		if ((modifiers & InputEvent.SHIFT_DOWN_MASK) != 0) sb.append("Shift+");
		if ((modifiers & InputEvent.META_DOWN_MASK) != 0) sb.append("Meta+");
		return sb.toString();
	}

	/** Keeps only the Ctrl, Alt, Shift and Meta bits of extended modifiers. */
	static int keyModifiers(int modifiersEx) {
		return modifiersEx & (InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK
				| InputEvent.SHIFT_DOWN_MASK | InputEvent.META_DOWN_MASK);
	}

	@Override
	public String toString() {
		return getLabel();
	}
}
