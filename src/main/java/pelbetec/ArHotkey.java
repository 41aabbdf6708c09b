package pelbetec;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of hotkeys.
 */
public class ArHotkey {

	private final List m_list = new ArrayList();

	public void add(Hotkey hotkey) {
		m_list.add(hotkey);
	}

	public Hotkey get(int i) {
		return (Hotkey) m_list.get(i);
	}

	public int size() {
		return m_list.size();
	}

	public boolean remove(Hotkey hotkey) {
		return m_list.remove(hotkey);
	}

	public void clear() {
		m_list.clear();
	}

	/** The last hotkey bound to the gesture (a later binding hides an earlier one), or null. */
	public Hotkey find(HotkeyEvent event) {
		for (int i = m_list.size() - 1; i >= 0; i--) {
			Hotkey h = get(i);
			if (h.getEvent() != null && h.getEvent().equals(event)) {
				return h;
			}
		}
		return null;
	}

	/** The first hotkey whose action is of the given class, or null. */
	public Hotkey findByAction(Class actionClass) {
		for (int i = 0; i < m_list.size(); i++) {
			Hotkey h = get(i);
			if (h.getAction() != null && h.getAction().getClass() == actionClass) {
				return h;
			}
		}
		return null;
	}
}
