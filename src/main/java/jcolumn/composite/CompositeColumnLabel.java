package jcolumn.composite;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.Column;

import jtable.basic.BasicTableModel;

/**
 * One part of a composite order-status cell: a column's value shown only when its filter accepts
 * the table, order and row, styled by a UI hint (icon, action or status).
 */
public class CompositeColumnLabel extends JLabel
{
	private static final long serialVersionUID = 1L;

	private final ColumnFilter filter;
	private final Column column;
	private final UiHint hint;

	private CompositeColumnLabel(ColumnFilter i_filter, Column i_column, UiHint i_hint)
	{
		filter = i_filter;
		column = i_column;
		hint = i_hint;
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public static CompositeColumnLabel createIcon(ColumnFilter i_filter, Column i_column)
		{ return new CompositeColumnLabel(i_filter, i_column, UiHint.icon); }

	public static CompositeColumnLabel createAction(ColumnFilter i_filter, Column i_column)
		{ return new CompositeColumnLabel(i_filter, i_column, UiHint.action); }

	public static CompositeColumnLabel createStatus(ColumnFilter i_filter, Column i_column)
		{ return new CompositeColumnLabel(i_filter, i_column, UiHint.status); }

	public Column getColumn()
		{ return column; }

	public boolean isIcon()
		{ return hint.isIcon(); }

	/** Whether this label shows on the row; a row without an order shows nothing. */
	public boolean isShown(BasicTableModel i_table, FixOrder i_order, TableRow i_row)
	{
		return i_order != null && filter.test(i_table, i_order, i_row);
	}

	/**
	 * Fills this label for the row: the column's value and tooltip, then the hint's colours taken
	 * from i_orig (the cell's renderer). Returns false, leaving the label empty, when the filter
	 * rejects the row.
	 */
	public boolean update(BasicTableModel i_table, TableRow i_row, Component i_orig, boolean i_hovered)
	{
		FixOrder order = i_row == null ? null : i_row.getOrder();
		if (!isShown(i_table, order, i_row)) {
			setText("");
			setToolTipText(null);
			return false;
		}
		Object value = column.getValue(i_row);
		setText(value == null ? "" : value.toString());
		setToolTipText(column.getToolTip());
		setBackground(i_orig.getBackground());
		setForeground(i_orig.getForeground());
		if (i_orig instanceof CompositeColumnLabel)
			hint.styleLabel(this, (CompositeColumnLabel)i_orig, i_hovered);
		column.renderCell(i_row, false, this);
		return true;
	}
}
