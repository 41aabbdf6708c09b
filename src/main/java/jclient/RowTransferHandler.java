/*
 * Handles drag and drop of rows between table pages. Rows are exported through the table's own
 * transferable. Drops are accepted only on a CustomTable whose page is neither read-only nor
 * locked, and only when they carry either rows or a field list of contracts. Rows dropped on their
 * own page are reordered at the drop row; rows from another page, or contracts, are added at the
 * drop index. The target page is then selected in the client's page list, and an exception during
 * import is logged and reported as false.
 */
package jclient;

import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import jutils.Log;

import trader.common.data.FieldList;
import trader.common.data.RowTransferable;

/**
 * Drag and drop of page rows: rows dropped in their own page move to the drop row, rows dropped
 * in another page are added there (their contracts), as are contracts dragged from another table
 * (a scanner's rows), and the target page becomes the current one.
 */
class RowTransferHandler extends TransferHandler {
    private final TradingClient client;

    RowTransferHandler(TradingClient client) {
        this.client = client;
    }

    @Override
    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        return c instanceof CustomTable ? ((CustomTable) c).createRowTransferable() : null;
    }

    @Override
    public boolean canImport(TransferHandler.TransferSupport support) {
        // Because && binds tighter than ||, the import is refused when the component is not a
        // CustomTable or when neither flavor is offered.
        if (!(support.getComponent() instanceof CustomTable) || !support.isDataFlavorSupported(RowTransferable.FLAVOR)
                && !support.isDataFlavorSupported(FieldList.FLAVOR)) {
            return false;
        }
        TablePageModel page = ((CustomTable) support.getComponent()).page();
        return page != null && !page.isReadOnly() && !page.isLocked();
    }

    @Override
    public boolean importData(TransferHandler.TransferSupport support) {
        if (!canImport(support)) {
            return false;
        }
        try {
            CustomTable table = (CustomTable) support.getComponent();
            TablePageModel target = table.page();
            // A paste without a drop location, or a drop below the last row (row -1), puts the
            // rows at the end.
            int index = target.getRowCount();
            if (support.isDrop()) {
                int row = ((JTable.DropLocation) support.getDropLocation()).getRow();
                index = row < 0 ? index : row;
            }
            // Row data takes precedence, so the field list is read only when no row flavor is
            // offered; missing contracts are skipped without advancing index, keeping the added
            // rows contiguous.
            if (!support.isDataFlavorSupported(RowTransferable.FLAVOR)) {
                OrderContext[] contracts = ((FieldList) support.getTransferable().getTransferData(FieldList.FLAVOR)).getFields();
                for (int i = 0; i < contracts.length; i++) {
                    if (!OrderContext.isMissing(contracts[i])) {
                        target.addOrder(index++, contracts[i]);
                    }
                }
                client.getPageList().select(target);
                return true;
            }
            RowTransferable data = (RowTransferable) support.getTransferable().getTransferData(RowTransferable.FLAVOR);
            final TableRow[] rows = data.getRows();
            if (data.getSource().getPage() == target) {
                final int at = index;
                table.rearrangeRows(new RowRearranger() {
                    public void rearrange(List list) {
                        List moved = new ArrayList(Arrays.asList(rows));
                        // Counts moved rows above the drop row, since removing them shifts the
                        // drop point up; moving B in A,B,C,D to at=3 gives before=1, then A,C,D
                        // with B inserted at 2 gives A,C,B,D.
                        int before = 0;
                        for (int i = 0; i < at && i < list.size(); i++) {
                            if (moved.contains(list.get(i))) {
                                before++;
                            }
                        }
                        list.removeAll(moved);
                        // The min keeps the insert index within the shortened list when the drop
                        // row lay at or past its end.
                        list.addAll(Math.min(at - before, list.size()), moved);
                    }
                });
            } else {
                // Only the contracts are added here; the rows stay on their source page.
                for (int i = 0; i < rows.length; i++) {
                    OrderContext c = rows[i].getContext();
                    if (!OrderContext.isMissing(c)) {
                        target.addOrder(index++, c);
                    }
                }
            }
            client.getPageList().select(target);
            return true;
        } catch (Exception e) {
            Log.error("Dropping rows failed", e);
            return false;
        }
    }
}
