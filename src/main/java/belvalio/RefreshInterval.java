package belvalio;

import jxmlable.DontObfuscate;

/** How often a feed is refreshed, in minutes. */
public class RefreshInterval implements DontObfuscate {

	/** The RSS news default: every 15 minutes. */
	public static final RefreshInterval RSS_DEFAULT_INTERVAL = new RefreshInterval( 15);

	private int m_minutes;

	public RefreshInterval() {
	}

	public RefreshInterval(int minutes) {
		m_minutes = minutes;
	}

	public int getMinutes() {
		return m_minutes;
	}

	public long getMillis() {
		return m_minutes * 60000L;
	}

	public boolean equals(Object o) {
		return o instanceof RefreshInterval && ((RefreshInterval) o).m_minutes == m_minutes;
	}

	public int hashCode() {
		return m_minutes;
	}

	public String toString() {
		return m_minutes + " min";
	}
}
