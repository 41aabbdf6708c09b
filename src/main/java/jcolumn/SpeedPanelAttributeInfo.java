package jcolumn;

/**
 * One field of the rapid order entry panel: its key, its label and whether it is shown.
 */
public class SpeedPanelAttributeInfo {
	private final String m_key;
	private String m_label;
	private boolean m_visible;

	public SpeedPanelAttributeInfo( String key, String label, boolean visible) {
		m_key = key;
		m_label = label;
		m_visible = visible;
	}

	public String getKey() { return m_key; }

	public String getLabel() { return m_label; }

	public void setLabel( String label) { m_label = label; }

	public boolean isVisible() { return m_visible; }

	public void setVisible( boolean visible) { m_visible = visible; }

	/** Whether the field takes part in the panel's focus cycle: the shown ones do. */
	public boolean isFocusable() { return m_visible; }

	@Override public String toString() { return m_label; }
}
