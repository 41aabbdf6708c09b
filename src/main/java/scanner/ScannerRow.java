package scanner;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.model.RowOrderSource;

/**
 * A row of a scanner table. It may carry an order (sent from the row), which the order columns
 * of the scanner layouts show.
 */
public class ScannerRow extends jclient.BaseRowView {
    /** The order columns of the scanner layouts show the row's own order. */
    public static final RowOrderSource ORDER_SOURCE = new RowOrderSource() {
        public FixOrder getOrder(TableRow row) {
            return row == null ? null : row.getOrder();
        }
    };

    public ScannerRow(Object model) {
        super((jtable.layout.LayoutModel) model);
    }

    /** The scanner table holding the row. */
    public ScannerTable2 getTable() {
        return (ScannerTable2) getOwner();
    }

    public boolean hasOrder() {
        return getOrder() != null;
    }
}
