/*
 * Describes a click on a table cell by button, click count, modifier keys, column key and row
 * type, and turns it to and from settings text. A configured click is tried against the user's in
 * two ways: equals for an exact lookup, where all five values must agree, and matches, where a
 * null column or row type 0 covers any.
 */
package pelbetec;

import java.awt.event.MouseEvent;

/**
 * A mouse click (button, click count, modifiers) on a table cell: the cell's column key and row
 * type. A hotkey made from the settings with a null column or a row type of 0 matches any column
 * or row.
 */
public class HotkeyMouseEvent extends HotkeyEvent {

	static final String PREFIX = "mouse:";

	private final int m_button;
	private final int m_clickCount;
	private final int m_modifiers;
	private final Object m_column;
	private final int m_rowType;

	public HotkeyMouseEvent(MouseEvent event, Object column, int rowType) {
		super(event.getComponent());
		m_button = event.getButton();
		m_clickCount = event.getClickCount();
		m_modifiers = keyModifiers(event.getModifiersEx());
		m_column = column;
		m_rowType = rowType;
	}

	public HotkeyMouseEvent(int button, int clickCount, int modifiers, Object column, int rowType) {
		super(null);
		m_button = button;
		m_clickCount = clickCount;
		m_modifiers = keyModifiers(modifiers);
		m_column = column;
		m_rowType = rowType;
	}

	public int getButton() {
		return m_button;
	}

	public int getClickCount() {
		return m_clickCount;
	}

	public int getModifiers() {
		return m_modifiers;
	}

	public Object getColumn() {
		return m_column;
	}

	public int getRowType() {
		return m_rowType;
	}

	/** True when this (configured) gesture covers the given (user's) gesture. */
	public boolean matches(HotkeyMouseEvent event) {
		// Columns are compared by equals and then by their text, because a column read back by
		// decode is a String while a live click may carry another kind of key.
		return event != null && m_button == event.m_button && m_clickCount == event.m_clickCount
				&& m_modifiers == event.m_modifiers
				&& (m_column == null || m_column.equals(event.m_column) || String.valueOf(m_column).equals(String.valueOf(event.m_column)))
				&& (m_rowType == 0 || m_rowType == event.m_rowType);
	}

	@Override
	public String getLabel() {
		String button = m_button == MouseEvent.BUTTON1 ? "Left" : m_button == MouseEvent.BUTTON3 ? "Right" : "Middle";
		String clicks = m_clickCount == 2 ? "Double-click" : m_clickCount == 1 ? "Click" : m_clickCount + " clicks";
		return modifiersText(m_modifiers) + button + " " + clicks + (m_column != null ? " on " + m_column : "");
	}

	@Override
	public String encode() {
		// A Shift left double-click on any row of column "Price" gives "mouse:1,2,64,0,Price". The
		// column comes last and is left out when null.
		return PREFIX + m_button + "," + m_clickCount + "," + m_modifiers + "," + m_rowType + (m_column != null ? "," + m_column : "");
	}

	static HotkeyMouseEvent decode(String text) {
		// The limit of 5 keeps any commas in the column text. Fewer than four fields or a field
		// that is not a number throws a RuntimeException, and decode returns null. The column is
		// passed before the row type, in the constructor's order.
		String[] parts = text.substring(PREFIX.length()).split(",", 5);
		try {
			return new HotkeyMouseEvent(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
					Integer.parseInt(parts[2].trim()), parts.length > 4 ? parts[4].trim() : null, Integer.parseInt(parts[3].trim()));
		} catch (RuntimeException e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HotkeyMouseEvent)) {
			return false;
		}
		HotkeyMouseEvent other = (HotkeyMouseEvent) o;
		return other.m_button == m_button && other.m_clickCount == m_clickCount && other.m_modifiers == m_modifiers
				&& other.m_rowType == m_rowType && String.valueOf(other.m_column).equals(String.valueOf(m_column));
	}

	@Override
	public int hashCode() {
		// The hash leaves out the column and row type. It still agrees with equals, because equal
		// events have the same button, count and modifiers.
		return (m_button * 31 + m_clickCount) * 31 + m_modifiers;
	}
}
