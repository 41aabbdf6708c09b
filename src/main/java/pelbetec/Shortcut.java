package pelbetec;

/**
 * A keyboard shortcut as the search lists it: the code of its action, its text and its keys.
 */
public class Shortcut {

	private final String m_code;
	private final String m_text;
	private final String m_keys;

	public Shortcut(String code, String text, String keys) {
		m_code = code;
		m_text = text;
		m_keys = keys;
	}

	public String getCode() {
		return m_code;
	}

	public String getText() {
		return m_text;
	}

	public String getKeys() {
		return m_keys;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Shortcut)) {
			return false;
		}
		Shortcut s = (Shortcut) o;
		return String.valueOf(m_code).equals(String.valueOf(s.m_code)) && String.valueOf(m_keys).equals(String.valueOf(s.m_keys));
	}

	@Override
	public int hashCode() {
		return String.valueOf(m_code).hashCode() * 31 + String.valueOf(m_keys).hashCode();
	}

	@Override
	public String toString() {
		return m_text + " (" + m_keys + ")";
	}
}
