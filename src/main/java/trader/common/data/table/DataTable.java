package trader.common.data.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;

import jcolumn.Layout;

import jtable.row.RowModel;

import pelbetec.selection.SelectionSource;

/**
 * A table of rows laid out by a column layout. Its selected rows are a selection source; a column
 * dropped at a new place in the header is reported to {@link #onColumnMove}.
 */
public class DataTable extends JTable implements SelectionSource {
	private final IContentProvider m_contentProvider;
	private final Layout m_layout;
	private final String m_tag;
	private final int[] m_modelColumnToRowId;

	public DataTable(IContentProvider cp, Layout layout, String tag, RowModel rowModel, TableColumnModel tcm,
			int[] modelColumnToRowId) {
		super(rowModel, tcm);
		m_contentProvider = cp;
		m_layout = layout;
		m_tag = tag;
		m_modelColumnToRowId = modelColumnToRowId;
		setName(tag);
		getTableHeader().addMouseListener(new MouseAdapter() {
			private TableColumn m_pressedColumn;
			private int m_pressedIndex;

			// the header's own listener sets and clears the dragged column, before or after this one
			@Override
			public void mousePressed(MouseEvent e) {
				m_pressedIndex = getTableHeader().columnAtPoint(e.getPoint());
				m_pressedColumn = m_pressedIndex < 0 ? null : getColumnModel().getColumn(m_pressedIndex);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				TableColumn column = m_pressedColumn;
				m_pressedColumn = null;
				if (column != null && viewIndexOf(column) != m_pressedIndex) {
					onColumnMove(viewIndexOf(column), column, e);
				}
			}
		});
	}

	public IContentProvider getContentProvider() {
		return m_contentProvider;
	}

	public String getTag() {
		return m_tag;
	}

	/** The row id the model column shows, or -1. */
	public int getRowId(int modelColumn) {
		return m_modelColumnToRowId == null || modelColumn < 0 || modelColumn >= m_modelColumnToRowId.length ? -1
				: m_modelColumnToRowId[modelColumn];
	}

	public Layout columnLayout() {
		return m_layout;
	}

	/**
	 * A column was dragged to the view index toIndex. Returns whether the table handled the move;
	 * the table keeps the move as the header made it.
	 */
	public boolean onColumnMove(int toIndex, TableColumn column, MouseEvent e) {
		return false;
	}

	private int viewIndexOf(TableColumn column) {
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			if (getColumnModel().getColumn(i) == column) {
				return i;
			}
		}
		return -1;
	}
}
