/*
 * Renders text cells the default way, then hands the component to a BasicTableModel to decorate.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Text cell renderer; a BasicTableModel decorates the cell after the text is set.
 */
public class TextRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Runs first so the model's decoration overrides the default text and colours.
		super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column);
		if( table != null && table.getModel() instanceof BasicTableModel) {
			// Model indexes are used because sorting or moved columns reorder the view.
			int modelRow = table.convertRowIndexToModel( row);
			int modelColumn = table.convertColumnIndexToModel( column);
			((BasicTableModel)table.getModel()).decorateCell( table, this, modelRow, modelColumn, isSelected, hasFocus);
		}
		return this;
	}
}
