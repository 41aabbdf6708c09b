/*
 * A model for the underlyings table, holding one row per underlying in the order of the primary
 * sort column. It always has a symbol column, plus a contract count column when the penny status
 * is ready at creation; hasContracts records which. updateRow inserts, removes or refreshes a
 * single row and fires the matching event. A click on a column header runs SortableColumn.sortBy,
 * which flips that column's direction and calls applySort to re-sort every row.
 */
package renretec;

import java.awt.Component;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JTable;

import jtable.basic.BasicTableModel;
import jtable.basic.ColumnList;
import jtable.basic.NonEditableColumn;

public class UnderlyingTableModel extends BasicTableModel {
    private final PennyStatus host;
    /**
     * Comparator for updateRow's binary search, including its direction. It starts as the symbol
     * column.
     */
    private SortableColumn primarySort;
    /**
     * The contract count column, or null when the model has none.
     */
    private SortableColumn secondarySort;
    private boolean hasContracts;

    public static UnderlyingTableModel createModel(PennyStatus status) {
        // Column order matters: the constructor casts column 0, and column 1 when the status is
        // ready.
        ColumnList columns = new ColumnList();
        columns.add(new UnderlyingLabel(null));
        boolean ready = status.isReady();
        if (ready) {
            columns.add(new NumberOfContracts(status.getDisplayName()));
        }

        return new UnderlyingTableModel(status, columns);
    }

    /**
     * Column 0 must be a SortableColumn, and so must column 1 when the status is ready.
     */
    public UnderlyingTableModel(PennyStatus status, ColumnList columns) {
        super(columns);
        this.host = status;
        this.hasContracts = status.isReady();
        this.primarySort = (SortableColumn)columns.get(0);
        if (this.hasContracts) {
            this.secondarySort = (SortableColumn)columns.get(1);
        }

    }

    public synchronized void updateRow(UnderlyingRow row, JTable table) {
        // A row not yet in the model goes in at the slot where the primary sort column places it.
        // -(index + 1) turns a failed search's -3 into slot 2.
        int index = this.indexOf(row);
        if (index < 0) {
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

        // An existing row with a count of 0 is removed. If the stored row is the same object,
        // nothing is fired. Otherwise the stored row takes the new count: "IBM" stored with 3 and
        // sent again as another object with 5 becomes 5, and an update is fired for its index.
        if (row.getContractCount() == 0) {
            this.remove(row);
            this.fireTableRowsDeleted(index, index);
            return;
        }

        if (row == this.getRow(index)) {
            return;
        }

        this.getRow(index).setContractCount(row.getContractCount());
        this.fireTableRowsUpdated(index, index);
    }

    public void reload() {
        // The table stays empty until updateRow adds rows again.
        this.clearRows();
        this.fireTableDataChanged();
    }

    public UnderlyingRow getRow(int index) {
        // The cast requires column 0's cell to hold the row object itself.
        return (UnderlyingRow)this.getCell(index, 0);
    }

    private synchronized void applySort(SortableColumn column) {
        // The clicked column becomes primary, so later updateRow insertions follow its order and
        // direction. Sorting by the symbol column clears the count column's flags, so its next
        // click starts ascending again.
        this.primarySort = column;
        if (this.primarySort != this.secondarySort) {
            if (this.secondarySort != null) {
                this.secondarySort.clearSort();
            }

            this.sort(column);
        } else {
            this.sort(column);
        }

        this.fireTableDataChanged();
    }

    void subscribe(String symbol) {
        this.host.removeUnderlying(symbol);
    }

    /**
     * The superclass decorates the cell first, then the highlight is applied on top.
     */
    @Override
    public void decorateCell(JTable table, Component component, int row, int column, boolean selected, boolean focused) {
        super.decorateCell(table, component, row, column, selected, focused);
        this.highlightCell(table, component, row, column, selected, focused);
    }

    /**
     * A column of the underlyings table that sorts the rows, ascending or descending (a click on
     * its header flips the direction).
     */
    abstract static class SortableColumn extends NonEditableColumn implements Comparator {
        private final String header;
        private boolean descending;
        private boolean sorted;

        SortableColumn(String header) {
            this.header = header;
        }

        public String getHeaderText() {
            return header == null ? "" : header;
        }

        /** The key the rows sort by. */
        protected abstract Comparable keyOf(UnderlyingRow row);

        public int compare(Object a, Object b) {
            // Descending negates the result. With counts 3 and 5, c is -1, and it becomes +1 when
            // descending.
            int c = keyOf((UnderlyingRow) a).compareTo(keyOf((UnderlyingRow) b));
            return descending ? -c : c;
        }

        /** Sorts the model by this column, flipping the direction when it already was the sort. */
        void sortBy(UnderlyingTableModel model) {
            // Clicks on one column run ascending, descending, ascending, and so on. A column whose
            // flags were cleared starts ascending again.
            descending = sorted && !descending;
            sorted = true;
            model.applySort(this);
        }

        void clearSort() {
            sorted = false;
            descending = false;
        }

        boolean isSorted() {
            return sorted;
        }
    }

    /**
     * The symbol column of the underlyings table.
     */
    static class UnderlyingLabel extends SortableColumn {
        UnderlyingLabel(String header) {
            // With a null header the column shows "Underlying".
            super(header == null ? "Underlying" : header);
        }

        @Override
        protected Comparable keyOf(UnderlyingRow row) {
            // A null symbol sorts as the empty string, ahead of every other symbol when ascending.
            return row.getSymbol() == null ? "" : row.getSymbol();
        }

        @Override
        public Object getCellValue(Object row) {
            return row instanceof UnderlyingRow ? ((UnderlyingRow) row).getSymbol() : null;
        }
    }

    /**
     * The number of penny option contracts of each underlying.
     */
    static class NumberOfContracts extends SortableColumn {
        NumberOfContracts(String header) {
            super(header);
        }

        @Override
        protected Comparable keyOf(UnderlyingRow row) {
            // The count is boxed so that compare can call compareTo on it.
            return Integer.valueOf(row.getContractCount());
        }

        @Override
        public Object getCellValue(Object row) {
            // Anything other than an UnderlyingRow shows as null.
            return row instanceof UnderlyingRow ? Integer.valueOf(((UnderlyingRow) row).getContractCount()) : null;
        }
    }
}
