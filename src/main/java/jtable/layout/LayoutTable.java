package jtable.layout;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jclient.TradingClient;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.BasicTable;
import jtable.basic.DataTable;
import jtable.inline.InlineHotkeyHandler;
import jtable.inline.InlineModel;

/**
 * Table over a LayoutModel: the columns are those of the model's layout, and the selection is
 * saved before the model changes so it can be put back.
 */
public class LayoutTable extends BasicTable implements DataTable {
	private static final long serialVersionUID = 1L;

	protected final TradingClient m_control;
	private int m_savedRow = -1;
	private int m_savedColumn = -1;
	private Object m_dragTarget;

	private Layout m_layout;
	private final String m_tag;
	private int[] m_modelColumnToRowId;

	public LayoutTable( LayoutModel model) {
		this( model, null);
	}

	public LayoutTable( LayoutModel model, TableColumnModel columnModel) {
		super( model, columnModel);
		m_control = TradingClient.instance();
		m_tag = null;
		if( model != null && model.getLayout() != null)
			model.getLayout().addTable( this);
	}

	/**
	 * A table over any model with the columns of fieldLayout; tag names the table and
	 * modelColumnToRowId maps model columns to the row fields they show.
	 */
	public LayoutTable( Object contentProvider, Layout fieldLayout, String tag, TableModel model, TableColumnModel columnModel, int[] modelColumnToRowId) {
		super( model, columnModel);
		m_control = TradingClient.instance();
		m_layout = fieldLayout;
		m_modelColumnToRowId = modelColumnToRowId;
		m_tag = tag;
		setName( tag);
		if( fieldLayout != null)
			fieldLayout.addTable( this);
	}

	public TradingClient control() { return m_control; }

	public LayoutModel layoutModel() { return getModel() instanceof LayoutModel ? (LayoutModel)getModel() : null; }

	public Layout columnLayout() {
		if( m_layout != null)
			return m_layout;
		return layoutModel() == null ? null : layoutModel().getLayout();
	}

	public String getTag() { return m_tag; }

	private int fieldIndex( int modelColumn) {
		return m_modelColumnToRowId != null && modelColumn < m_modelColumnToRowId.length ? m_modelColumnToRowId[modelColumn] : modelColumn;
	}

	/** The layout column under a point, or null. */
	public Column columnAt( Point p) {
		int viewColumn = columnAtPoint( p);
		if( viewColumn < 0)
			return null;
		Layout layout = columnLayout();
		return layout == null ? null : layout.getColumn( fieldIndex( convertColumnIndexToModel( viewColumn)));
	}

	@Override public DataTable getTableModel() { return layoutModel(); }

	public Object getRow( int row, int column) {
		if( layoutModel() != null)
			return layoutModel().getRowObject( row);
		return row >= 0 && row < getRowCount() && getColumnCount() > 0 ? getModel().getValueAt( row, 0) : null;
	}

	public int findColumn( Class columnClass, int row) { return indexOfColumn( columnClass, 0); }

	public int indexOfColumn( Class columnClass, int modelIndex) {
		Layout layout = columnLayout();
		if( layout == null)
			return -1;
		int count = m_modelColumnToRowId != null ? m_modelColumnToRowId.length : layout.getColumnCount();
		for( int i = Math.max( 0, modelIndex); i < count; i++) {
			if( columnClass.isInstance( layout.getColumn( fieldIndex( i))))
				return i;
		}
		return -1;
	}

	/** Remembers the lead selection (before the model changes). */
	public void saveSelection() {
		m_savedRow = getSelectedRow();
		m_savedColumn = getSelectedColumn();
	}

	public int savedSelectedRow() { return m_savedRow >= 0 ? m_savedRow : getSelectedRow(); }

	public int savedSelectedColumn() { return m_savedColumn >= 0 ? m_savedColumn : getSelectedColumn(); }

	public Object getDragTarget() { return m_dragTarget; }

	public void setDragTarget( Object target) { m_dragTarget = target; }

	/** Bounds of a whole row. */
	public Rectangle getRowRect( int row) {
		Rectangle r = getCellRect( row, 0, true);
		r.width = getWidth();
		r.x = 0;
		return r;
	}

	/** Id of the window the table is in (its name when set). */
	public String windowId() {
		java.awt.Window w = javax.swing.SwingUtilities.getWindowAncestor( this);
		return w == null || w.getName() == null ? tableName() : w.getName();
	}

	/** Detaches the table from its layout. */
	public void destroy() {
		Layout l = columnLayout();
		if( l != null)
			l.removeTable( this);
	}

	/** The columns of the layout changed: the table's columns are made again. */
	public void layoutChanged() {
		createDefaultColumnsFromModel();
		resizeAndRepaint();
	}

	/** The layout the column settings dialog edits. */
	public Layout getLayoutForConfiguration() {
		return columnLayout();
	}

	private InlineModel m_inlineModel;
	private InlineHotkeyHandler m_inlineHotkeyHandler;

	/** Which rows are expanded in place. */
	public InlineModel getInlineModel() {
		if( m_inlineModel == null)
			m_inlineModel = createInlineModel();
		return m_inlineModel;
	}

	/** The hotkeys that take keys typed in an in-place editor, or null. */
	public InlineHotkeyHandler getInlineHotkeyHandler() {
		if( m_inlineHotkeyHandler == null)
			m_inlineHotkeyHandler = createInlineHotkeyHandler();
		return m_inlineHotkeyHandler;
	}

	protected InlineModel createInlineModel() {
		return new InlineModel();
	}

	/** None by default: keys go to the editor. */
	protected InlineHotkeyHandler createInlineHotkeyHandler() {
		return null;
	}

	/**
	 * The selection is saved before a left click moves it, so the click handlers can tell a click
	 * on the cell that was already selected.
	 */
	@Override protected void processMouseEvent( MouseEvent e) {
		if( e.getID() == MouseEvent.MOUSE_PRESSED && javax.swing.SwingUtilities.isLeftMouseButton( e))
			saveSelection();
		super.processMouseEvent( e);
	}

	@Override protected void processMouseMotionEvent( MouseEvent e) {
		super.processMouseMotionEvent( e);
	}
}
