package jtable.basic;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

/**
 * A column of a {@link BasicTableModel}: a header, a width and a value read from the row object.
 */
public interface IColumn {
	String getHeaderText();

	int getWidth();

	String getToolTip();

	/** Value shown for the row object of this column. */
	Object getCellValue( Object row);

	/** Decorates the renderer component after the default text was set. */
	void renderCell( BasicTableModel table, Object value, Component cmp, boolean isSelected, boolean hasFocus);

	/** The renderer for this column, or null for the table's default. */
	TableCellRenderer getCellRenderer();
}
