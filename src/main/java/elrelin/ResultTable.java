package elrelin;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * One result table of a security-definition window: rows built from the matching contract rows
 * for the table's columns (its key). The selection is kept by row values across rebuilds.
 */
public class ResultTable extends JTable {
	private static final long serialVersionUID = 1L;

	private final List columns;
	private final List<Object[]> rows = new ArrayList<Object[]>();
	private final Model model = new Model();

	public ResultTable(final List columns) {
		this.columns = columns;
		setModel(model);
	}

	/** The columns of the table (ColumnIdEnum); rows are built for them. */
	public List getKey() {
		return columns;
	}

	public void clear() {
		rows.clear();
	}

	public void addRow(final Object[] row) {
		rows.add(row);
	}

	/** Sorts the rows (by compareRows). */
	public void finishRows() {
		java.util.Collections.sort(rows, new WrapComparator(this));
	}

	/** Orders rows by their values, column by column, as text. */
	public int compareRows(final Object o1, final Object o2) {
		final Object[] a = (Object[]) o1;
		final Object[] b = (Object[]) o2;
		for (int i = 0; i < Math.min(a.length, b.length); i++) {
			final int c = String.valueOf(a[i]).compareTo(String.valueOf(b[i]));
			if (c != 0) {
				return c;
			}
		}
		return a.length - b.length;
	}

	public void notifyChanged() {
		model.fireTableDataChanged();
	}

	/** The selected rows' values. */
	public Object[] getSelection() {
		final int[] sel = getSelectedRows();
		final Object[] result = new Object[sel.length];
		for (int i = 0; i < sel.length; i++) {
			result[i] = rows.get(convertRowIndexToModel(sel[i]));
		}
		return result;
	}

	/** Selects the rows equal to the saved ones. */
	public void setSelection(final Object[] saved) {
		clearSelection();
		if (saved == null) {
			return;
		}
		for (int i = 0; i < rows.size(); i++) {
			for (Object s : saved) {
				if (java.util.Arrays.equals(rows.get(i), (Object[]) s)) {
					final int v = convertRowIndexToView(i);
					addRowSelectionInterval(v, v);
				}
			}
		}
	}

	public void refresh() {
		repaint();
	}

	public int getResultCount() {
		return rows.size();
	}

	private final class Model extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return columns.size();
		}

		@Override
		public String getColumnName(int column) {
			return String.valueOf(columns.get(column));
		}

		public Object getValueAt(int row, int column) {
			final Object[] r = rows.get(row);
			return column < r.length ? r[column] : null;
		}
	}
}
