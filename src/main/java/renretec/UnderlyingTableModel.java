package renretec;

import java.awt.Component;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTable;

import jtable.basic.BasicTableModel;
import jtable.basic.ColumnList;

/**
 * Rows are kept in primarySort order. The contract count column exists only when the status was
 * ready when the model was created.
 */
public class UnderlyingTableModel extends BasicTableModel {
    private final PennyStatus host;
    private UnderlyingTableModel$SortableColumn primarySort;
    private UnderlyingTableModel$SortableColumn secondarySort;
    private boolean hasContracts;

    public static UnderlyingTableModel createModel(PennyStatus status) {
        ColumnList columns = new ColumnList();
        columns.add(new UnderlyingTableModel$UnderlyingLabel(null));
        // The constructor reads isReady again to find column 1, so both reads must return the same
        // value.
        boolean ready = status.isReady();
        if (ready) {
            columns.add(new UnderlyingTableModel$NumberOfContracts(status.getDisplayName()));
        }

        return new UnderlyingTableModel(status, columns);
    }

    public UnderlyingTableModel(PennyStatus status, ColumnList columns) {
        super(columns);
        this.host = status;
        this.hasContracts = status.isReady();
        this.primarySort = (UnderlyingTableModel$SortableColumn)columns.get(0);
        if (this.hasContracts) {
            this.secondarySort = (UnderlyingTableModel$SortableColumn)columns.get(1);
        }

    }

    /**
     * A new row is inserted at its sorted position. A known row whose count is 0 is removed.
     * Otherwise the count is copied onto the stored row.
     */
    public synchronized void updateRow(UnderlyingRow row, JTable table) {
        int index = this.indexOf(row);
        if (index < 0) {
            // The list must already be in primarySort order. A miss turns into the insertion
            // point, so -4 becomes 3.
            index = Collections.binarySearch(this.rows().asList(), row, this.primarySort);
            if (index < 0) {
                index = -(index + 1);
            }

            // With a contract column, underlyings without contracts are not added
            if (this.hasContracts && row.getContractCount() <= 0) {
                return;
            }

            this.insert(row, index);
            this.fireTableRowsInserted(index, index);
            return;
        }

        // The index found above is reused for the delete event after the row is removed.
        if (row.getContractCount() == 0) {
            this.remove(row);
            this.fireTableRowsDeleted(index, index);
            return;
        }

        // When the stored row itself is passed in, there is nothing to copy and no event fires.
        if (row == this.getRow(index)) {
            return;
        }

        this.getRow(index).setContractCount(row.getContractCount());
        this.fireTableRowsUpdated(index, index);
    }

    public void reload() {
        this.clearRows();
        this.fireTableDataChanged();
    }

    public UnderlyingRow getRow(int index) {
        return (UnderlyingRow)this.getCell(index, 0);
    }

    /**
     * Both branches sort by the new column. The other column's sort is cleared only when it is a
     * different column.
     */
    private synchronized void applySort(UnderlyingTableModel$SortableColumn column) {
        this.primarySort = column;
        if (this.primarySort != this.secondarySort) {
            if (this.secondarySort != null) {
                this.secondarySort.clearSort();
            }

            this.sort((Comparator)column);
        } else {
            this.sort((Comparator)column);
        }

        this.fireTableDataChanged();
    }

    void subscribe(String symbol) {
        this.host.removeUnderlying(symbol);
    }

    @Override
    public void decorateCell(JTable table, Component component, int row, int column, boolean selected, boolean focused) {
        super.decorateCell(table, component, row, column, selected, focused);
        // The base decoration runs first, so the highlight is applied on top of it.
        this.highlightCell(table, component, row, column, selected, focused);
    }

    /**
     * Package entry point that lets the column classes trigger a sort.
     */
    static void sortModel(UnderlyingTableModel model, UnderlyingTableModel$SortableColumn column) {
        model.applySort(column);
    }
}
