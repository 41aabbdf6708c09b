package feature.slb;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

/**
 * The securities-lending (SLB) section of the settings file: whether the SLB columns are shown
 * (active) and whether SLB trading is enabled. apply tells the listeners, which redraw.
 */
public class SlbConfig implements DontObfuscate {

	private boolean m_active;
	private boolean m_enabled;
	private transient TradingClient m_client;
	private transient List<ChangeListener> m_listeners;

	public void init(TradingClient app) {
		m_client = app;
	}

	public boolean isActive() {
		return m_active;
	}

	public void setActive(boolean active) {
		m_active = active;
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	public void setEnabled(boolean enabled) {
		m_enabled = enabled;
	}

	public synchronized void addChangeListener(ChangeListener l) {
		if (m_listeners == null) {
			m_listeners = new ArrayList<ChangeListener>();
		}
		m_listeners.add( l);
	}

	public synchronized void removeChangeListener(ChangeListener l) {
		if (m_listeners != null) {
			m_listeners.remove( l);
		}
	}

	/** Puts a change into effect: the listeners are told. */
	public void apply() {
		List<ChangeListener> copy;
		synchronized (this) {
			copy = m_listeners == null ? new ArrayList<ChangeListener>() : new ArrayList<ChangeListener>( m_listeners);
		}
		ChangeEvent e = new ChangeEvent( this);
		for (ChangeListener l : copy) {
			l.stateChanged( e);
		}
	}
}
