package elrelin;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model over column ids: the shown columns can be hidden and shown again, rows come from
 * the data object the subclass reads.
 */
public class ColumnTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	private final ColumnSet columnSet;
	private final Object data;
	private final List columns = new ArrayList();

	public ColumnTableModel(ColumnSet columns, Object data, boolean allColumns) {
		this.columnSet = columns;
		this.data = data;
		if (columns != null) {
			this.columns.addAll(columns.getColumns());
		}
	}

	public Object getData() {
		return data;
	}

	public ColumnSet getColumnSet() {
		return columnSet;
	}

	/** The shown columns, as ColumnIdEnum. */
	public List getColumns() {
		return columns;
	}

	public List getColumnIds() {
		return columns;
	}

	public ColumnIdEnum getColumnId(int column) {
		return column >= 0 && column < columns.size() ? (ColumnIdEnum) columns.get(column) : null;
	}

	public int getColumnCount() {
		return columns.size();
	}

	public int getRowCount() {
		return data instanceof List ? ((List) data).size() : data instanceof RowSource ? ((RowSource) data).size() : 0;
	}

	public Object getValueAt(int row, int column) {
		ColumnIdEnum id = getColumnId(column);
		if (id == null) {
			return null;
		}
		if (data instanceof RowSource) {
			return ((RowSource) data).getRow(row).getValue(id, null);
		}
		Object r = data instanceof List ? ((List) data).get(row) : null;
		return r instanceof SecurityDefinition ? ((SecurityDefinition) r).getColumnValue(id, null) : null;
	}

	@Override
	public String getColumnName(int column) {
		ColumnIdEnum id = getColumnId(column);
		return id == null ? "" : getColumnTitle(id);
	}

	/** The header of a column; by default its label. */
	protected String getColumnTitle(ColumnIdEnum column) {
		return column.header();
	}

	public String getColumnLabel(ColumnIdEnum column) {
		return getColumnTitle(column);
	}

	public void hideColumn(ColumnIdEnum column) {
		if (columns.remove(column)) {
			fireTableStructureChanged();
		}
	}

	/** Shows the column at the index (at the end when the index is out of range). */
	public void showColumn(ColumnIdEnum column, int index) {
		if (columns.contains(column)) {
			return;
		}
		if (index < 0 || index > columns.size()) {
			columns.add(column);
		} else {
			columns.add(index, column);
		}
		fireTableStructureChanged();
	}
}
