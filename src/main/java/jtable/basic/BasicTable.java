package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * JTable with a popup hook, a profile name for saved column widths and access to the row object
 * of the selected row.
 */
public class BasicTable extends JTable {
	private static final long serialVersionUID = 1L;

	public BasicTable() {
		this( null, null);
	}

	public BasicTable( TableModel model) {
		this( model, null);
	}

	public BasicTable( TableModel model, TableColumnModel columnModel) {
		super( model, columnModel);
		addMouseListener( new MouseAdapter() {
			@Override public void mousePressed( MouseEvent e) {
				checkPopup( e);
				if( SwingUtilities.isLeftMouseButton( e))
					onLeftMouseDown( e);
			}
			@Override public void mouseReleased( MouseEvent e) {
				checkPopup( e);
				if( SwingUtilities.isLeftMouseButton( e))
					onLeftMouseUp( e);
			}
		});
		if( getTableHeader() != null) {
			getTableHeader().addMouseListener( new MouseAdapter() {
				private int m_from = -1;
				@Override public void mousePressed( MouseEvent e) {
					m_from = getTableHeader().columnAtPoint( e.getPoint());
				}
				@Override public void mouseReleased( MouseEvent e) {
					int to = getTableHeader().columnAtPoint( e.getPoint());
					if( m_from >= 0 && to >= 0 && to != m_from)
						onColumnMove( m_from, getColumnModel().getColumn( to), e);
					m_from = -1;
				}
			});
		}
	}

	private java.awt.Color m_normalBackground;

	/** Pink mode tints the table's background pink; leaving it brings back the usual colour. */
	public void goPink( boolean pink) {
		if( pink) {
			if( m_normalBackground == null)
				m_normalBackground = getBackground();
			setBackground( java.awt.Color.pink);
		}
		else if( m_normalBackground != null) {
			setBackground( m_normalBackground);
			m_normalBackground = null;
		}
		repaint();
	}

	/** Called when the left button goes down on the table (after the selection moved). */
	protected void onLeftMouseDown( MouseEvent event) {
	}

	/** Called when the left button is released over the table. */
	protected void onLeftMouseUp( MouseEvent event) {
	}

	/**
	 * A header column was dragged from the view index oldViewIndex and dropped on column; true
	 * when the table handled the move.
	 */
	public boolean onColumnMove( int oldViewIndex, TableColumn column, MouseEvent e) {
		return false;
	}

	/** The header the table is made with. */
	protected BasicTableHeader createTableHeader() {
		return new BasicTableHeader( columnModel);
	}

	@Override protected JTableHeader createDefaultTableHeader() {
		return createTableHeader();
	}

	/** Lets a table shrink the font of its cell editors; they keep the table's font by default. */
	protected void scaleDownEditorFont( JComponent editor) {
	}

	@Override public Component prepareEditor( TableCellEditor editor, int row, int column) {
		Component c = super.prepareEditor( editor, row, column);
		if( c instanceof JComponent)
			scaleDownEditorFont( (JComponent)c);
		return c;
	}

	void checkPopup( MouseEvent e) {
		if( e.isPopupTrigger())
			onPopupTrigger( e);
	}

	/** Called on the platform's popup gesture; nothing by default. */
	protected void onPopupTrigger( MouseEvent event) {
	}

	/** Name under which the column layout of this table is saved. */
	public String tableName() {
		return getName() != null ? getName() : getClass().getName();
	}

	/** Widths used when nothing was saved; null means the columns' own widths. */
	public int[] defaultColumnWidths() {
		return null;
	}

	/** The model seen by the columns, when the model is one. */
	public DataTable getTableModel() {
		return getModel() instanceof DataTable ? (DataTable)getModel() : null;
	}

	/** Row object of the selected row, or null. */
	public Object getSelectedRowObject() {
		int row = getSelectedRow();
		if( row < 0)
			return null;
		DataTable model = getTableModel();
		if( model != null)
			return model.getRow( convertRowIndexToModel( row), 0);
		return getModel() instanceof BasicTableModel ? ((BasicTableModel)getModel()).getCell( convertRowIndexToModel( row), 0) : null;
	}

	/** Gets ready to move the selection (stops an edit in progress). */
	public void prepareSelection() {
		if( isEditing() && getCellEditor() != null)
			getCellEditor().stopCellEditing();
	}

	/** Selects one cell; a model column index is turned into the view index. */
	public void selectCell( int row, int modelColumn) {
		if( row < 0 || row >= getRowCount())
			return;
		int column = modelColumn < 0 ? 0 : convertColumnIndexToView( modelColumn);
		if( column < 0)
			column = 0;
		changeSelection( row, column, false, false);
	}

	/**
	 * Starts editing a cell given by model column. A Runnable callback runs once the editor is
	 * up.
	 */
	public boolean editCell( int row, int modelColumn, Object callback) {
		int column = convertColumnIndexToView( modelColumn);
		if( row < 0 || column < 0)
			return false;
		selectCell( row, modelColumn);
		boolean editing = editCellAt( row, column);
		if( editing && callback instanceof Runnable)
			((Runnable)callback).run();
		return editing;
	}
}
