package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import feature.selector.DefaultGroups;
import feature.selector.SelectorGroup;

import jclient.FixOrder;
import jclient.TableRow;
import jclient.TradingClient;

import jcolumn.sort.SortSpec;
import jcolumn.sort.SortableColumn;
import jcolumn.sort.SortType;

import jtable.basic.BasicTable;
import jtable.basic.BasicTableModel;
import jtable.basic.DataTable;
import jtable.basic.IColumn;

import jutils.Log;

/**
 * Base of the columns of layout tables: an id, a fixed position (dbIndex) that keeps the column
 * order, a category, display settings, and the value of a table row.
 */
public class Column implements IColumn, SortableColumn, Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	private int m_id;
	private int m_dbIndex;
	private ChartEntity m_entity;
	private transient Layout m_layout;
	private int m_flags;

	protected int m_alignment = SwingConstants.LEFT;
	protected int m_width = 60;
	protected Color m_fg;
	protected Color m_bg;
	protected String m_headerText;
	protected String m_tooltip;
	/** Header and tooltip as set by the generic-tick columns. */
	protected String header;
	/** Header as set by the columns of the optimizer tables. */
	protected String m_header;
	protected String tooltip;
	protected transient TableCellEditor m_cellEditor;
	protected boolean m_rolloverEnabled = true;
	protected transient Object m_rolloverRow;
	protected transient jcolumn.model.RowOrderSource m_model;

	protected Column() {
		this( 0, 0, ChartEntity.OTHER);
	}

	public Column( int id, int dbIndex, ChartEntity entity) {
		m_id = id;
		m_dbIndex = dbIndex;
		m_entity = entity;
	}

	public Column( int id, ChartEntity entity) {
		this( id, id, entity);
	}

	public int getId() { return m_id; }

	public int id() { return m_id; }

	public int getColumnId() { return m_id; }

	protected void setId( int id) { m_id = id; }

	public int getDbIndex() { return m_dbIndex; }

	public ChartEntity getEntity() { return m_entity; }

	public int getColumnKey() { return m_id; }

	public Layout getLayout() { return m_layout; }

	public void setLayout( Layout layout) { m_layout = layout; }

	/** Called when the layout the column belongs to changes. */
	public void updateLayout( Layout layout) { m_layout = layout; }

	public void setModel( jcolumn.model.RowOrderSource model) { m_model = model; }

	public jcolumn.model.RowOrderSource getModel() { return m_model; }

	public void applyFlags( int mask) { m_flags = mask; }

	public int getFlags() { return m_flags; }

	public SelectorGroup getSelectorGroup() { return DefaultGroups.NONE; }

	/** Binds the column to the client and layout; index is the column id to use. */
	public void initialize( TradingClient client, Layout layout, int index) {
		m_layout = layout;
		m_id = index;
	}

	/** Same as initialize, under the name the optimizer columns use. */
	public void init( TradingClient client, Layout layout, int index) {
		initialize( client, layout, index);
	}

	/** Same as initialize, under the name the generic-tick columns use. */
	public void configure( TradingClient client, Layout layout, int index) {
		initialize( client, layout, index);
	}

	protected static TradingClient client() { return TradingClient.instance(); }

	protected static TradingClient getClient() { return TradingClient.instance(); }

	public String getHeaderText() {
		if( m_headerText != null)
			return m_headerText;
		if( m_header != null)
			return m_header;
		return header != null ? header : "";
	}

	public void setHeaderText( String text) { m_headerText = text; }

	public String getToolTip() { return m_tooltip != null ? m_tooltip : tooltip; }

	public int getWidth() { return m_width; }

	public void setWidth( int width) { m_width = width; }

	public int getAlignment() { return m_alignment; }

	public Color getForeground() { return m_fg; }

	public Color getBackground() { return m_bg; }

	public javax.swing.ImageIcon getIcon() { return null; }

	public boolean isSortable() { return true; }

	/** Value shown in the cell; columns override this, value or getDisplayValue. */
	public Object getValue( TableRow tr) { return value( tr); }

	public Object value( TableRow tr) { return null; }

	public Object getDisplayValue( TableRow tr) { return getValue( tr); }

	public Object getCellValue( Object row) {
		if( row instanceof jclient.TotalRow) {
			JLabel cell = new JLabel();
			configure( (jclient.TotalRow)row, cell);
			return cell.getText();
		}
		return row instanceof TableRow ? getDisplayValue( (TableRow)row) : null;
	}

	public Comparator getComparator( SortType type) { return null; }

	/** The comparator of the sort type; by default the shown text, ignoring case. */
	public Comparator getComparator( SortSpec direction) {
		Comparator c = getComparator( SortType.NUMERIC);
		if( c != null)
			return c;
		return new Comparator() {
			public int compare( Object o1, Object o2) {
				return String.valueOf( getCellValue( o1)).compareToIgnoreCase( String.valueOf( getCellValue( o2)));
			}
		};
	}

	public TableCellRenderer getRenderer( DataTable table) { return null; }

	public TableCellRenderer getCellRenderer() { return getRenderer( null); }

	public TableCellEditor getCellEditor() { return m_cellEditor; }

	/** Sets alignment, colors and the value text on the renderer component. */
	public void prepareRenderer( DataTable table, Object value, Component comp, boolean sel, boolean lead) {
		if( comp instanceof JLabel) {
			JLabel label = (JLabel)comp;
			label.setHorizontalAlignment( m_alignment);
			Object shown = value instanceof TableRow ? getDisplayValue( (TableRow)value) : value;
			label.setText( shown == null ? "" : shown.toString());
		}
		if( !sel && useDefaultColors()) {
			applyForeground( comp, m_fg);
			applyBackground( comp, m_bg);
		}
		if( value instanceof TableRow)
			renderCell( (TableRow)value, sel, comp);
	}

	/** Decorates the cell of a row; by default through customize. */
	public void renderCell( TableRow tr, boolean sel, Component label) {
		customize( tr, sel, label);
	}

	/** Colors or marks the cell of a row after the default preparation. */
	public void customize( TableRow row, boolean selected, Component comp) {
	}

	/** Fills the cell of a totals row; a column that shows no total leaves it empty. */
	public void configure( jclient.TotalRow row, Component comp) {
		if( comp instanceof JLabel)
			((JLabel)comp).setText( "");
	}

	/** Whether the column's own foreground and background are applied to unselected cells. */
	public boolean useDefaultColors() { return true; }

	public void renderCell( BasicTableModel table, Object value, Component cmp, boolean isSelected, boolean hasFocus) {
		if( value instanceof TableRow)
			renderCell( (TableRow)value, isSelected, cmp);
	}

	protected void applyForeground( Component comp, Color color) {
		if( comp != null && color != null)
			comp.setForeground( color);
	}

	protected void applyBackground( Component comp, Color color) {
		if( comp != null && color != null) {
			comp.setBackground( color);
			if( comp instanceof JComponent)
				((JComponent)comp).setOpaque( true);
		}
	}

	/** Draws the cell like a button in the column's colors. */
	protected void decorateButton( Component label) {
		applyForeground( label, m_fg);
		applyBackground( label, m_bg);
	}

	/** A click on a cell of the column; by default onCellClicked when the table is a BasicTable. */
	public void handleClick( DataTable table, Object value, MouseEvent event) {
		if( table instanceof BasicTable)
			onCellClicked( (BasicTable)table, value, event);
	}

	public void onCellClicked( BasicTable table, Object value, MouseEvent event) {
	}

	public void setRollover( Object row) { m_rolloverRow = row; }

	public boolean isEditable( DataTable table) { return m_cellEditor != null; }

	public boolean isEnabled( TableRow tr, DataTable table) { return true; }

	public boolean isCellEditable( DataTable table, Object value) { return isEditable( table); }

	public void prepareEditor( DataTable table, Object value, Component component, boolean isSelected) {
	}

	public void setValueAt( DataTable table, Object value, Object editorValue) {
	}

	public boolean isDraggableTo( Object target) { return false; }

	/** The order of the row, found through the column's model when it has one. */
	protected FixOrder getOrder( TableRow tr) {
		if( tr == null)
			return null;
		return m_model != null ? m_model.getOrder( tr) : tr.getOrder();
	}

	protected static String toText( Object value) { return value == null ? null : value.toString().trim(); }

	protected static Component getDialogParent( DataTable table, Object value) {
		return table instanceof Component ? SwingUtilities.getWindowAncestor( (Component)table) : null;
	}

	public void copySettingsFrom( Column fromColumn) {
	}

	/** A copy that shares nothing mutable with this column but its settings. */
	public Column copy() {
		try {
			Column c = (Column)super.clone();
			c.m_rolloverRow = null;
			return c;
		}
		catch( CloneNotSupportedException e) {
			throw new IllegalStateException( e);
		}
	}

	public void dump() {
		Log.print( "  " + m_id + " dbIndex=" + m_dbIndex + " " + getClass().getName() + " '" + getHeaderText() + "'");
	}

	@Override public String toString() { return getHeaderText(); }
}
