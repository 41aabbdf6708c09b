package feature.oats.table.column;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.table.TableCellRenderer;

import jcolumn.sort.SortColumn;
import jcolumn.sort.Sortable;

import jtable.basic.BasicTableModel;
import jtable.basic.IColumn;

/**
 * A sortable column with a fixed width: rows are ordered by the values it shows (comparable
 * values, empty ones last); subclasses say how a row is shown and may order otherwise.
 */
public abstract class AbstractIDColumn implements IColumn, SortColumn {
	private final int width;

	protected AbstractIDColumn(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public String getToolTip() {
		return null;
	}

	public void renderCell(BasicTableModel table, Object value, Component cmp, boolean isSelected, boolean hasFocus) {
	}

	public TableCellRenderer getCellRenderer() {
		return null;
	}

	public Comparator comparator(Sortable table) {
		return new Comparator() {
			public int compare(Object a, Object b) {
				Object va = getCellValue(a);
				Object vb = getCellValue(b);
				if (va == null || vb == null) {
					return va == vb ? 0 : va == null ? 1 : -1;
				}
				return va instanceof Comparable ? ((Comparable) va).compareTo(vb) : va.toString().compareTo(vb.toString());
			}
		};
	}
}
