package jtable.layout;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-column settings of a layout: hidden columns and widths, by column id.
 */
public class ColumnSettings {
	private final Map<Integer, Boolean> m_hidden = new HashMap<Integer, Boolean>();
	private final Map<Integer, Integer> m_widths = new HashMap<Integer, Integer>();

	public boolean isHidden( int columnId) {
		Boolean b = m_hidden.get( columnId);
		return b != null && b.booleanValue();
	}

	public void setHidden( int columnId, boolean hidden) { m_hidden.put( columnId, hidden); }

	/** Saved width, or 0 when none. */
	public int getWidth( int columnId) {
		Integer w = m_widths.get( columnId);
		return w == null ? 0 : w.intValue();
	}

	public void setWidth( int columnId, int width) { m_widths.put( columnId, width); }
}
