package jtable.basic;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

/**
 * Read-only column: the value is the row object itself unless a subclass says otherwise.
 */
public abstract class NonEditableColumn implements IColumn {
	private int m_width = 75;

	public abstract String getHeaderText();

	public int getWidth() { return m_width; }

	public void setWidth( int width) { m_width = width; }

	public String getToolTip() { return null; }

	public Object getCellValue( Object row) { return row; }

	public void renderCell( BasicTableModel table, Object value, Component cmp, boolean isSelected, boolean hasFocus) {
	}

	public TableCellRenderer getCellRenderer() { return null; }

	public boolean isEditable() { return false; }
}
