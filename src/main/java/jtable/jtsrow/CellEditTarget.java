package jtable.jtsrow;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JTable;

import jtable.basic.IColumn;

/**
 * One cell of a {@link RowTableModel} seen as an edit target: the column and the row index.
 * {@link #edit} sets a value in the cell, or starts the in-place editor of the table showing the
 * model.
 */
public class CellEditTarget {
	private final IColumn m_column;
	private final int m_columnIndex;
	private final int m_rowIndex;

	public CellEditTarget( IColumn column, int columnIndex, int rowIndex) {
		m_column = column;
		m_columnIndex = columnIndex;
		m_rowIndex = rowIndex;
	}

	public IColumn getColumn() { return m_column; }

	public int getColumnIndex() { return m_columnIndex; }

	public int getRowIndex() { return m_rowIndex; }

	/**
	 * With a value, writes it into the row's cell. Without one and with start, opens the editor of
	 * the cell in the focused window's table that shows this model.
	 */
	public boolean edit( RowTableModel model, Object row, Object value, boolean start) {
		int index = row == null ? m_rowIndex : model.indexOf( row);
		if( index < 0 || !model.isCellEditable( index, m_columnIndex))
			return false;
		if( value != null) {
			model.setValueAt( value, index, m_columnIndex);
			return true;
		}
		if( !start)
			return false;
		JTable table = findTable( model);
		if( table == null)
			return false;
		int viewRow = table.convertRowIndexToView( index);
		int viewColumn = table.convertColumnIndexToView( m_columnIndex);
		if( viewRow < 0 || viewColumn < 0)
			return false;
		table.changeSelection( viewRow, viewColumn, false, false);
		return table.editCellAt( viewRow, viewColumn);
	}

	private static JTable findTable( RowTableModel model) {
		Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		return w == null ? null : findTable( w, model);
	}

	private static JTable findTable( Component c, RowTableModel model) {
		if( c instanceof JTable && ((JTable)c).getModel() == model)
			return (JTable)c;
		if( c instanceof java.awt.Container)
			for( Component child : ((java.awt.Container)c).getComponents()) {
				JTable t = findTable( child, model);
				if( t != null)
					return t;
			}
		return null;
	}
}
