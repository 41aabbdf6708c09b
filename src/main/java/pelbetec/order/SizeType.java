package pelbetec.order;

import ji18n.Language;

/**
 * How the size of an attached order is given: as a percent of the parent's size or in shares.
 */
public enum SizeType {
	PERCENT("Percent"),
	ABSOLUTE("Absolute");

	public static final SizeType[] ALL_TYPES = values();

	private final String m_key;

	SizeType(String key) {
		m_key = key;
	}

	@Override
	public String toString() {
		return Language.getText(m_key);
	}
}
