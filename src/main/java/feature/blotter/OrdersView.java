/*
 * Table page model for the blotter history. It hides its header, reports itself as history with a
 * page size of 0, builds an OrdersTable tied to the parent host, offers no actions and ignores
 * order-change events. Orders are refreshed per contract, trailing keys go into the parent's key
 * filter, and cancel-column clicks are handed to the parent.
 */
package feature.blotter;

import java.util.List;

import jclient.CustomTable;
import jclient.FixOrder;
import jclient.TablePageModel;

import jcolumn.Layout;

import jfix.TrailingKey;

import jtable.layout.ColumnSettings;

public class OrdersView extends TablePageModel
{
    final BlotterHistoryHost parent;
    
    /**
     * parent is assigned before initialize runs, and createTable reads it.
     */
    OrdersView(final BlotterHistoryHost parent, final Layout layout, final ColumnSettings settings) {
        super(layout, settings, true);
        this.parent = parent;
        this.getHeaderPanel().setVisible(false);
        this.initialize();
    }
    
    @Override
    public boolean isHistory() {
        return true;
    }
    
    @Override
    public CustomTable createTable() {
        return this.table = new OrdersPanel.OrdersTable(this.parent, this);
    }
    
    @Override
    public int getPageSize() {
        return 0;
    }
    
    /**
     * An order counts as in the table when its order id has a non-negative index.
     */
    public boolean isInTable(final FixOrder fixOrder) {
        int index = this.indexOf(fixOrder.getOrderId());
        if (BlotterFlags.mode == 0) {
            index = index >= 0 ? 1 : 0;
        }
        return (index & 1) != 0;
    }
    
    @Override
    public void onOrderChanged(final FixOrder fixOrder) {
    }
    
    @Override
    public List getActions() {
        return null;
    }
    
    public void applyTrailingKey(final TrailingKey trailingKey) {
        BlotterHistoryHost.getFilterPanel(this.parent).getKeyFilter().setKey(trailingKey.getKey());
    }
    
    /**
     * A working order already present is left alone. Any other order has its contract's rows
     * removed and is then updated again. Example: a working order not yet shown, or any
     * non-working order, clears its contract before the update.
     */
    public void refreshOrder(final FixOrder fixOrder) {
        final int flow = BlotterFlags.mode;
        final boolean working = fixOrder.isWorking();
        if (flow == 0) {
            if (working) {
                final boolean inTable = this.isInTable(fixOrder);
                if (flow == 0) {
                    if (inTable) {
                        return;
                    }
                    this.removeContract(fixOrder.getContract());
                }
            }
            else {
                this.removeContract(fixOrder.getContract());
            }
        }
        this.updateOrder(fixOrder.getContract(), fixOrder);
    }
    
    public void onCancelColumnClicked() {
        this.parent.onCancelColumnClicked();
    }
}
