/*
 * Event-thread task that tells the owner's table model one row changed, then refreshes the owner's
 * selection handler.
 */
package trader.order.confirm.muni;

/**
 *  update row.
 */
class RowUpdateTask
        implements Runnable
{
    final int row;
    final BondUpdateListener listener;

    RowUpdateTask( BondUpdateListener listener, int row )
    {
        this.listener = listener;

        this.row = row;
    }

    public void run()
    {
        // Start and end are the same index, so exactly one row is reported as updated.
        MuniOrderConfirm.modelOf(listener.owner).fireTableRowsUpdated(row,row);
        MuniOrderConfirm.selectionHandlerOf(listener.owner).refresh();
    }
}
