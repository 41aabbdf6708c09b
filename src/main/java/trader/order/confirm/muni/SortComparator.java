package trader.order.confirm.muni;

import java.util.Comparator;

import jclient.OrderContext;

import elrelin.ColumnIdEnum;
import elrelin.DefaultColumns;

import jutils.Log;

/**
 *  helper class to sort the comparable bond table. applied to the
 *  bond row source applied to the table itself.
 */
public class SortComparator
        implements Comparator
{
    private ColumnIdEnum sortColumn;
    /**
     * This starts false, so the table first sorts the default column in descending order.
     */
    private boolean ascending;
    final MuniOrderConfirm owner;

    /**
     *  returns whether the list is sorted for a particular column
     */
    public boolean isSortedBy( ColumnIdEnum column ) {
        return sortColumn == column;
    }

    /**
     *  returns whether the list is sorted by ascending values
     */
    public boolean isAscending() {
        return ascending;
    }

    /**
     *  sorts by the default sort column
     */
    SortComparator( MuniOrderConfirm owner ) {
        this.owner = owner;

        sortColumn = DefaultColumns.SORT_COLUMN;
    }

    /**
     *  refreshes the order of the bond row source
     */
    public void refresh() {
        // The order matters: rows are reordered, the model is told all data changed, then the
        // header repaints so the sort icon shows the new state.
        MuniOrderConfirm.rowsOf(owner).sort(this);
        MuniOrderConfirm.modelOf(owner).fireTableDataChanged();
        MuniOrderConfirm.tableOf(owner).getTableHeader().repaint();
    }

    /**
     *  sorts the table by a particular column
     */
    public void toggleSort( ColumnIdEnum column ) {
        // Clicking the same column flips direction. Switching columns keeps the current direction,
        // so after a descending sort a new column also sorts descending.
        if(sortColumn == column)
            ascending = !ascending;

        sortColumn = column;
        refresh();
    }

    /**
     *  compare(bond1,bond2) == 0 if equivalent w/ respect to sort
     *  compare(bond1,bond2) > 0 if bond1 greater than bond2 w/ respect to sort
     *  compare(bond1,bond2) < 0 if bond1 less than bond2 w/ respect to sort
     */
    public int compareBonds( OrderContext bond1, OrderContext bond2 ) {
        OrderContext currentBond = MuniOrderConfirm.currentOrderOf(owner);

        // The current order's bond is pinned to the top in both directions.
        if(bond1 == currentBond) return -1;
        if(bond2 == currentBond) return 1;

        Comparable value1 = (Comparable) owner.getCellValue(bond1,
            sortColumn);

        Comparable value2 = (Comparable) owner.getCellValue(bond2,
            sortColumn);

        // The raw security-key value is used only when both cell values are null. When only one is
        // null, nullSafe handles it.
        if((value1 == null) && (value2 == null))
        {
            value1 = (Comparable) bond1.getSecurityKey().getValue(sortColumn,false);
            value2 = (Comparable) bond2.getSecurityKey().getValue(sortColumn,false);
        }

        // Descending swaps the operands instead of negating the result.
        if(ascending)
            return Log.nullSafe(value1).compareTo(Log.nullSafe(value2));

            return Log.nullSafe(value2).compareTo(Log.nullSafe(value1));
    }

    /**
     *  compare(bond1,bond2) == 0 if equivalent w/ respect to sort
     *  compare(bond1,bond2) > 0 if bond1 greater than bond2 w/ respect to sort
     *  compare(bond1,bond2) < 0 if bond1 less than bond2 w/ respect to sort
     */
    public int compare( Object o1, Object o2 ) {
        return compareBonds((OrderContext) o1,(OrderContext) o2);
    }
}
