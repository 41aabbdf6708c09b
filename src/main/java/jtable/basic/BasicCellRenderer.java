/*
 * Renders a cell as default text, then lets a BasicTableModel's column restyle the same component.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the basic tables; the model decorates each cell.
 */
public class BasicCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
		// View indexes are turned into model indexes because sorting or moved columns make them
		// differ; other models keep the default look.
		if( table != null && table.getModel() instanceof BasicTableModel)
			((BasicTableModel)table.getModel()).decorateCell( table, this, table.convertRowIndexToModel( row), table.convertColumnIndexToModel( column), isSelected, hasFocus);
		return this;
	}
}
