/*
 * Links tables so each can compare its column widths with the others' and so column fitting can
 * run across them together. Adding a table makes this group its width calculator. Each query skips
 * the asking table and any table with too few columns.
 */
package jalrotor.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TableGroup {
	private List tables = new ArrayList();

    public void addTable(BaseTable table) {
        // A repeated add is ignored, so setWidthCalculator runs once per table.
        if (tables.contains(table)) return;
        tables.add(table);
        table.setWidthCalculator(this);
	}

	/**
	 * Uses each other table's getColumnWidth, while maxColumnWidth reads the current width from
	 * the column model. Both return 0 when no other table has that column.
	 */
	public int maxPreferredColumnWidth(BaseTable table, int column) {
		int max = 0;
		for (Iterator iterator = tables.iterator(); iterator.hasNext();) {
			BaseTable t = (BaseTable) iterator.next();
			if (t == table) continue;

			int pw;
			if (column < t.getColumnCount()) {
				pw = t.getColumnWidth(column);
			} else {
				continue;
			}
			max = Math.max(max, pw);
		}
		return max;
	}

	public int maxColumnWidth(BaseTable table, int column) {
		int max = 0;
		for (Iterator iterator = tables.iterator(); iterator.hasNext();) {
			BaseTable t = (BaseTable) iterator.next();
			if (t == table) continue;

			int pw;
			if (column < t.getColumnCount()) {
				pw = t.getColumnModel().getColumn(column).getWidth();
			} else {
				continue;
			}
			max = Math.max(max, pw);
		}
		return max;
	}

	public void clearSelectionsExcept(BaseTable table) {
		for (Iterator iterator = tables.iterator(); iterator.hasNext();) {
			BaseTable t = (BaseTable) iterator.next();
			if (t == table) continue;
			t.fitColumns(true);
		}
	}

	/**
	 * Passing null excludes no table, so every table in the group is refit.
	 */
	public void clearSelections() {
		clearSelectionsExcept(null);
	}
}
