/*
 * Reacts to a bond update by queuing a redraw of that bond's table row on the Swing event thread.
 * While an order context exists and the current order is active, it also re-sorts the row list.
 * Nothing happens while the owner dialog is hidden.
 */
package trader.order.confirm.muni;

import javax.swing.SwingUtilities;

import jclient.ObserverRegistry;
import jclient.OrderContext;
import jclient.UpdateObserver;

/**
 *  after the bond is updated, update the row in the table
 */
class BondUpdateListener
        implements UpdateObserver
{
    private final OrderContext bond;
    final MuniOrderConfirm owner;

    public BondUpdateListener( MuniOrderConfirm owner, OrderContext bond )
    {
        this.owner = owner;

        this.bond = bond;
    }

    public void onUpdate( ObserverRegistry registry ) {
        if(!owner.isVisible())
            return;

        // The row is the bond's position in the row list when the update arrives, captured before
        // the queued task runs.
        int row = MuniOrderConfirm.rowsOf(owner).indexOf(bond);

        SwingUtilities.invokeLater(new RowUpdateTask(this,row));

        if(MuniOrderConfirm.contextOf(owner) == null)
            return;

        if(!MuniOrderConfirm.currentOrderOf(owner).isActive())
            return;

        MuniOrderConfirm.rowsOf(owner).refresh();
    }
}
