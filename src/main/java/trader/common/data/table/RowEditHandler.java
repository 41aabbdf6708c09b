package trader.common.data.table;

import jclient.OrderContext;
import jclient.TableRow;

/**
 * Handles the edits of a table's rows: a symbol typed in a row, an update of a row's contract
 * nobody asked for, and whether a row may be edited.
 */
public interface RowEditHandler {
    void lookupSymbol(String symbol, TableRow row);

    void onUnexpectedUpdate(OrderContext newParent, TableRow row);

    boolean isEligible(TableRow row);
}
