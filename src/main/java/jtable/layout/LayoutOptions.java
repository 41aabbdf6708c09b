package jtable.layout;

/**
 * Options of a layout: whether rows stream live data, whether changes apply at once and whether
 * completed orders keep their title.
 */
public class LayoutOptions extends LayoutStyle {
	public static final LayoutOptions DEFAULT = new LayoutOptions( true, true, false);

	private boolean m_streaming;
	private boolean m_autoApply;
	private boolean m_keepsCompletedTitle;

	public LayoutOptions( boolean streaming, boolean autoApply, boolean keepsCompletedTitle) {
		super( false, false, false);
		m_streaming = streaming;
		m_autoApply = autoApply;
		m_keepsCompletedTitle = keepsCompletedTitle;
	}

	public boolean isStreaming() { return m_streaming; }

	public void setStreaming( boolean streaming) { m_streaming = streaming; }

	public boolean isAutoApply() { return m_autoApply; }

	public void setAutoApply( boolean autoApply) { m_autoApply = autoApply; }

	public boolean keepsCompletedTitle() { return m_keepsCompletedTitle; }

	public LayoutOptions copy() { return new LayoutOptions( m_streaming, m_autoApply, m_keepsCompletedTitle); }
}
