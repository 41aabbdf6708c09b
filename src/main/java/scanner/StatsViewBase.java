package scanner;

import jclient.OrderContext;
import jclient.TablePageModel;
import jclient.TableRow;

import jcolumn.Layout;

/**
 * A row of a market-statistics table: it shows the statistics of its contract once they are
 * known, and its page shows the wait state until every row has them.
 */
abstract class StatsViewBase extends TableRow {
    private final TablePageModel table;

    StatsViewBase(OrderContext context, Layout layout, TablePageModel table) {
        super(context);
        if (layout != null) {
            setLayout(layout);
        }
        this.table = table;
    }

    TablePageModel getTableComponent() {
        return table;
    }

    /** The scanner page of the row's table. */
    ScannerPage2 getHost() {
        return ((ScannerTable2) table).getOwner();
    }

    /** The row shows the statistics of this contract. */
    public void addStats(OrderContext context) {
        setContext(context);
    }

    /** Redraws the row. */
    void updateView() {
        if (table != null) {
            table.rowChanged(this);
        }
    }
}
