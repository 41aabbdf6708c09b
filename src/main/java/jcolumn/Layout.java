package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jclient.TradingClient;

import jtable.layout.ColumnSettings;
import jtable.layout.LayoutOptions;

/**
 * A named table layout: the ordered columns of a page, the ticker columns kept apart for the
 * ticker rows, display options, per-column settings, and the tables that show it (told when the
 * columns change).
 */
public class Layout {
	private String m_name;
	private String m_title;
	private LayoutType m_type;
	private ColumnKind m_kind = ColumnKind.DEFAULT;
	private final Columns m_columns;
	private final TickerColumns m_tickerColumns = new TickerColumns();
	private LayoutOptions m_options = LayoutOptions.DEFAULT.copy();
	private final ColumnSettings m_columnSettings = new ColumnSettings();
	private boolean m_mirrored;
	private SpeedPanelAttributeCollection m_attributes;
	private SpeedSettings m_speedSettings;
	private final jtable.row.JtsTableLayout m_tableLayout = new jtable.row.JtsTableLayout();
	private transient TradingClient m_client;
	private final transient List<Object> m_tables = new ArrayList<Object>();
	private final transient List<Runnable> m_listeners = new ArrayList<Runnable>();

	public Layout( String name) {
		this( name, new Columns());
	}

	/** For the settings file's reader. */
	private Layout() {
		this( null, new TickerColumns());
	}

	public Layout( String name, Columns columns) {
		m_name = name;
		m_title = name;
		m_columns = columns != null ? columns : new Columns();
		m_columns.applyLayout( this);
	}

	public String getName() { return m_name; }

	public void setName( String name) { m_name = name; }

	/** Key the layout is saved and looked up under. */
	public String getKey() { return m_name; }

	public String getTitle() { return m_title; }

	public void setTitle( String title) { m_title = title; }

	public LayoutType getType() { return m_type; }

	public void setType( LayoutType type) { m_type = type; }

	public ColumnKind getKiInstance() { return m_kind; }

	public void setKiInstance( ColumnKind kind) { m_kind = kind; }

	public Columns getColumns() { return m_columns; }

	public TickerColumns getTickerColumns() { return m_tickerColumns; }

	public LayoutOptions getOptions() { return m_options; }

	public void setOptions( LayoutOptions options) { m_options = options; }

	public ColumnSettings getColumnSettings() { return m_columnSettings; }

	public boolean isMirrored() { return m_mirrored; }

	public void setMirrored( boolean mirrored) { m_mirrored = mirrored; }

	/** The columns (names, widths) of the layout's row table. */
	public jtable.row.JtsTableLayout getTableLayout() { return m_tableLayout; }

	/** The rapid order entry fields of a speed layout, created on first use. */
	public synchronized SpeedPanelAttributeCollection getAttributes() {
		if( m_attributes == null)
			m_attributes = new SpeedPanelAttributeCollection();
		return m_attributes;
	}

	/** The rapid order entry settings of a speed layout, created on first use. */
	public synchronized SpeedSettings getSpeedSettings() {
		if( m_speedSettings == null)
			m_speedSettings = new SpeedSettings();
		return m_speedSettings;
	}

	public int getColumnCount() { return m_columns.size(); }

	/** Column at a model index, or null. */
	public Column getColumn( int index) { return m_columns.getColumnAt( index); }

	/** Column with that id, or null. */
	public Column getColumnById( int id) { return m_columns.findColumnById( id); }

	public Column column( int id) { return getColumnById( id); }

	/** The layout that defines the columns (this one). */
	public Layout definition() { return this; }

	/** Id of the column at a model index, or -1. */
	public int columnIdAt( int index) {
		Column c = getColumn( index);
		return c == null ? -1 : c.getId();
	}

	public int indexOf( Column column) { return m_columns.indexOf( column); }

	/** Moves the column at fromIndex to toIndex and tells the tables. */
	public void moveColumn( int fromIndex, int toIndex) {
		Column c = getColumn( fromIndex);
		if( c == null)
			return;
		m_columns.moveColumn( c, toIndex);
	}

	/** Binds every column to the client and this layout. */
	public void init( TradingClient client) {
		m_client = client;
		for( int i = 0; i < m_columns.size(); i++) {
			Column c = m_columns.getColumnAt( i);
			c.initialize( client, this, c.getId());
		}
	}

	public void bind( TradingClient client) { init( client); }

	public TradingClient getClient() { return m_client; }

	public void addTable( Object table) {
		if( !m_tables.contains( table))
			m_tables.add( table);
	}

	public void removeTable( Object table) { m_tables.remove( table); }

	public List<Object> getTables() { return m_tables; }

	public void addLayoutListener( Runnable listener) { m_listeners.add( listener); }

	public void removeLayoutListener( Runnable listener) { m_listeners.remove( listener); }

	/** Tells the listeners that the columns changed. */
	public void fireLayoutChanged() {
		for( Runnable r : new ArrayList<Runnable>( m_listeners))
			r.run();
		for( Object t : new ArrayList<Object>( m_tables))
			if( t instanceof jtable.layout.LayoutTable)
				((jtable.layout.LayoutTable)t).layoutChanged();
	}

	/** A copy with copied columns. */
	public Layout copy() {
		Layout l = new Layout( m_name, m_columns.copyAll());
		l.m_title = m_title;
		l.m_type = m_type;
		l.m_kind = m_kind;
		l.m_options = m_options.copy();
		l.m_mirrored = m_mirrored;
		l.m_tickerColumns.copyFrom( m_tickerColumns);
		return l;
	}

	@Override public String toString() { return m_title; }
}
