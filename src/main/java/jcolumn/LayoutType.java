package jcolumn;

import java.util.HashMap;
import java.util.Map;

/**
 * The kinds of layouts a user can configure; each keeps its current layout.
 */
public class LayoutType {
	private static final Map<String, LayoutType> s_byKey = new HashMap<String, LayoutType>();

	public static final LayoutType DEFAULT = new LayoutType( "Default");
	public static final LayoutType BASKET = new LayoutType( "BasketLayout");
	public static final LayoutType SCANNER = new LayoutType( "ScannerLayout");
	public static final LayoutType PORTFOLIO = new LayoutType( "Portfolio");
	/** Layouts used internally and not shown in the configuration. */
	public static final LayoutType HIDDEN = new LayoutType( "Hidden");

	private final String m_key;
	private Layout m_layout;

	protected LayoutType( String key) {
		m_key = key;
		s_byKey.put( key, this);
	}

	public String getKey() { return m_key; }

	/** The layout of this type, created empty on first use. */
	public synchronized Layout getLayout() {
		if( m_layout == null) {
			m_layout = new Layout( m_key);
			m_layout.setType( this);
		}
		return m_layout;
	}

	public synchronized void setLayout( Layout layout) {
		m_layout = layout;
		if( layout != null)
			layout.setType( this);
	}

	public static LayoutType find( String key) { return s_byKey.get( key); }

	public static boolean isHidden( Layout layout) {
		return layout != null && layout.getType() == HIDDEN;
	}

	public static boolean isScannerLayout( Layout layout) {
		return layout != null && (layout.getType() == SCANNER || layout.getKiInstance() == ColumnKind.SCANNER);
	}

	@Override public String toString() { return m_key; }
}
