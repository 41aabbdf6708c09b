package renretec;

import java.util.Comparator;

import jtable.basic.NonEditableColumn;

/**
 * A column of the underlyings table that sorts the rows, ascending or descending (a click on
 * its header flips the direction).
 */
abstract class UnderlyingTableModel$SortableColumn extends NonEditableColumn implements Comparator {
    private final String header;
    private boolean descending;
    private boolean sorted;

    UnderlyingTableModel$SortableColumn(String header) {
        this.header = header;
    }

    public String getHeaderText() {
        return header == null ? "" : header;
    }

    /** The key the rows sort by. */
    protected abstract Comparable keyOf(UnderlyingRow row);

    public int compare(Object a, Object b) {
        int c = keyOf((UnderlyingRow) a).compareTo(keyOf((UnderlyingRow) b));
        return descending ? -c : c;
    }

    /** Sorts the model by this column, flipping the direction when it already was the sort. */
    void sortBy(UnderlyingTableModel model) {
        descending = sorted && !descending;
        sorted = true;
        UnderlyingTableModel.sortModel(model, this);
    }

    void clearSort() {
        sorted = false;
        descending = false;
    }

    boolean isSorted() {
        return sorted;
    }
}
