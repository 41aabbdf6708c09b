/*
 * Holds shortcuts in insertion order, skipping nulls; the two-array constructor appends all of the
 * first array, then all of the second, and normalize later filters the list in place.
 */
package pelbetec;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The shortcuts of two lists, in order.
 */
public class ShortcutList {

	private final List m_list = new ArrayList();

	public ShortcutList() {
	}

	public ShortcutList(Shortcut[] a, Shortcut[] b) {
		addAll(a);
		addAll(b);
	}

	private void addAll(Shortcut[] shortcuts) {
		if (shortcuts != null) {
			for (int i = 0; i < shortcuts.length; i++) {
				add(shortcuts[i]);
			}
		}
	}

	public void add(Shortcut shortcut) {
		if (shortcut != null) {
			m_list.add(shortcut);
		}
	}

	public Shortcut get(int i) {
		return (Shortcut) m_list.get(i);
	}

	public int size() {
		return m_list.size();
	}

	/** Drops shortcuts without text and repeated ones, keeping the first of each. */
	public void normalize() {
		// Keeps first-seen order; Shortcut.equals compares only code and keys, so a later shortcut
		// with the same pair is dropped whatever its text.
		LinkedHashSet set = new LinkedHashSet();
		for (int i = 0; i < m_list.size(); i++) {
			Shortcut s = get(i);
			if (s.getText() != null && s.getText().trim().length() > 0) {
				set.add(s);
			}
		}
		m_list.clear();
		m_list.addAll(set);
	}
}
