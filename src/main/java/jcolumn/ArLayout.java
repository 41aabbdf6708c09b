package jcolumn;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.TradingClient;

/**
 * The user's saved layouts, by key; saved with the settings and bound to the client on init.
 */
public class ArLayout implements Iterable<Layout>, Serializable {
	private static final long serialVersionUID = 1L;

	private final List<Layout> m_layouts = new ArrayList<Layout>();
	/** The window where the user edits the layouts. */
	public interface Customizer {
		void open();
	}

	private transient Customizer m_customizer;

	/** Binds every layout to the client. */
	public void init( TradingClient client) {
		for( Layout l : m_layouts)
			l.init( client);
	}

	public void add( Layout layout) {
		m_layouts.add( layout);
	}

	public boolean remove( Layout layout) {
		return m_layouts.remove( layout);
	}

	public int size() { return m_layouts.size(); }

	public Layout get( int i) { return m_layouts.get( i); }

	public int indexOf( Layout layout) { return m_layouts.indexOf( layout); }

	public boolean hasLayout( String key) { return getLayout( key) != null; }

	/** The layout saved under that key, or null. */
	public Layout getLayout( String key) {
		for( Layout l : m_layouts)
			if( l.getKey() != null && l.getKey().equals( key))
				return l;
		return null;
	}

	public Iterator<Layout> iterator() { return new ArrayList<Layout>( m_layouts).iterator(); }

	public Customizer getCustomizer() { return m_customizer; }

	public void setCustomizer( Customizer customizer) { m_customizer = customizer; }
}
