/*
 * Pairs a key or mouse gesture with the action it runs; the gesture can be replaced later, while
 * the action is fixed when the binding is made.
 */
package pelbetec;

import java.awt.event.KeyEvent;

/**
 * One binding: a key or mouse gesture and the action it runs.
 */
public class Hotkey {

	private HotkeyEvent m_event;
	private final HotkeyAction m_action;

	/** A key without modifiers. */
	public Hotkey(int keyCode, HotkeyAction action) {
		this(new HotkeyKeyEvent(keyCode, 0), action);
	}

	public Hotkey(HotkeyEvent event, HotkeyAction action) {
		m_event = event;
		m_action = action;
	}

	public HotkeyEvent getEvent() {
		return m_event;
	}

	public void setEvent(HotkeyEvent event) {
		m_event = event;
	}

	public HotkeyAction getAction() {
		return m_action;
	}

	public int getKeyCode() {
		// Only key events carry a code; any other event, or no event, gives KeyEvent.VK_UNDEFINED.
		return m_event instanceof HotkeyKeyEvent ? ((HotkeyKeyEvent) m_event).getKeyCode() : KeyEvent.VK_UNDEFINED;
	}

	public String getLabel() {
		return m_event == null ? "" : m_event.getLabel();
	}

	@Override
	public String toString() {
		// A missing event or action gives empty text, so a binding with no action prints as its
		// label followed by ": ".
		return getLabel() + ": " + (m_action == null ? "" : m_action.getText());
	}
}
