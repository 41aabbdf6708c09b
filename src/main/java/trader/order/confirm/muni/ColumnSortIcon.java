/*
 * Supplies the header sort icon for a ComparableBondsTable, reading the table's model and sorter
 * to choose ascending or descending art.
 */
package trader.order.confirm.muni;

import javax.swing.Icon;
import javax.swing.JTable;

import jcolumn.sort.SortIconProvider;

import elrelin.ColumnIdEnum;

import trader.common.Icons;

class ColumnSortIcon extends SortIconProvider {

    @Override
    public Icon getIcon(JTable table, int row, int modelColumn, int viewColumn) {
        boolean guard = MuniOrderConfirm.guardFlag;
        // The cast means this provider must sit only on a ComparableBondsTable, since any other
        // table throws ClassCastException.
        ComparableBondsTable muniTable = (ComparableBondsTable)table;
        ColumnIdEnum column = ComparableBondsTable.getModelOf(muniTable).getColumnId(modelColumn);
        boolean state = ComparableBondsTable.getSorterOf(muniTable).isSortedBy(column);
        if(!guard) {
            // Only the sorted column gets an icon
            if(!state)
                return null;
            // Flipped so that true means descending; an ascending sorter therefore yields
            // SORT_ASCENDING.
            state = !ComparableBondsTable.getSorterOf(muniTable).isAscending();
        }
        return state ? Icons.SORT_DESCENDING.getIcon() : Icons.SORT_ASCENDING.getIcon();
    }

    private ColumnSortIcon() {
    }

    /**
     * The argument is ignored.
     */
    ColumnSortIcon(Object portfolio) {
        this();
    }
}
