/*
 * Table model for event rows that plugs into the sort framework while reporting every column as
 * not sortable. Rows live in an EventRowList made by createRows and are replaced through setRows;
 * the column model is taken from the ColumnSet at construction. The default sorter orders rows by
 * the event time column, and header clicks are forwarded to the base class's headerClicked. Each
 * cell gets the base decoration, then the table's background, then the plain cell style.
 */
package feature.company;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import feature.company.events.data.EventRowList;

import jcolumn.sort.SortColumn;
import jcolumn.sort.Sortable;
import jcolumn.sort.Sorter;

import jtable.basic.BaseTableModel;
import jtable.basic.CellStyles;
import jtable.basic.ColumnSet;
import jtable.basic.IColumn;
import jtable.basic.RowList;
import jtable.basic.TableHeader;

public class CompanySortableTable extends BaseTableModel implements Sortable {
	// Sortable interface
	public SortColumn getSortColumn(int ordinal) {
		IColumn column = columnAt(ordinal, -1);
		// When CompanyConfig.mode is 0, a column that is not a SortColumn maps to SortColumn.NONE;
		// in other modes the column is cast directly.
		if (CompanyConfig.mode == 0 && !(column instanceof SortColumn)) {
			return SortColumn.NONE;
		} else {
			return (SortColumn)column;
		}
	}

	public boolean isColumnSortable(int ordinal) {
		return false;
	}

	public Sorter getSorter() {
		return sorter;
	}

	public void setSorter(Sorter sorter) {
		this.sorter = sorter;
	}

	void onHeaderClick(TableHeader header, int colIndex, int xOffset, MouseEvent e) {
		headerClicked(header, colIndex, xOffset, e);
	}

	public TableColumnModel getColumnModel(){ return columnModel; }

	private TableColumnModel columnModel;

	void setRows(EventRowList rows) {
		loadRows(rows);
	}

	@Override
	protected RowList createRows() {
		return new EventRowList(this);
	}

	public CompanySortableTable(ColumnSet modelHelper){
		super(modelHelper);
		columnModel = modelHelper.getColumnModel();
	}

	@Override
	public void decorateCell(JTable table, Component c, int ordinal, int row, boolean isSelected, boolean expandable) {
		super.decorateCell(table, c, ordinal, row, isSelected, expandable);
		// Resetting the background after super keeps the base decoration's background from showing
		// through before the plain style is applied.
		c.setBackground(table.getBackground());
		CellStyles.apply(table, this, c, CellStyles.PLAIN, ordinal, row, isSelected, expandable);
	}

	private Sorter sorter = new Sorter(CompanyEventPanel.timeColumn.comparator(this));
}
