package jtable.basic;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;

/**
 * Text styles of table cells, applied after the model decorated the cell.
 */
public final class CellStyles {
	public static final int PLAIN = Font.PLAIN;
	public static final int BOLD = Font.BOLD;

	private CellStyles() {
	}

	/** Sets the cell font to the style (from the table's font). */
	public static void apply( JTable table, BasicTableModel model, Component c, int style, int ordinal, int row, boolean isSelected, boolean expandable) {
		if( table != null && table.getFont() != null)
			c.setFont( table.getFont().deriveFont( style));
	}
}
