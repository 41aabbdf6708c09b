/*
 * Keeps a list of settings listeners with no nulls and no duplicates, which any thread can change.
 */
package belvalio.event;

import java.util.ArrayList;
import java.util.List;

/** The listeners of one settings section; fireChanged tells each of them. */
public class ListenerSupport {

	private final List<SettingsListener> m_listeners = new ArrayList<SettingsListener>();

	public synchronized void addListener(SettingsListener l) {
		if (l != null && !m_listeners.contains( l)) {
			m_listeners.add( l);
		}
	}

	public synchronized void removeListener(SettingsListener l) {
		m_listeners.remove( l);
	}

	public void fireChanged() {
		List<SettingsListener> copy;
		synchronized (this) {
			// Tells a snapshot taken under the lock, so listener calls run without the lock and a
			// listener may add or remove listeners while it is told.
			copy = new ArrayList<SettingsListener>( m_listeners);
		}
		for (SettingsListener l : copy) {
			l.settingsChanged();
		}
	}
}
