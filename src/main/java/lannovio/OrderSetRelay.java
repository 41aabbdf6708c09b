/*
 * Forwards each order-set selection change unchanged to the listener the frame returns at that
 * moment, so a listener replaced on the frame receives later events.
 */
package lannovio;

import java.util.Set;

import jclient.OrderContext;
import jclient.Permission;

import trader.common.OrderSetListener;

class OrderSetRelay implements OrderSetListener {
    final DeepBookFrame frame;

    OrderSetRelay(DeepBookFrame frame) {
        this.frame = frame;
    }

    public void onSelectionChanged(OrderContext oc, Set added, Set removed, Permission perm) {
        DeepBookFrame.getOrderSetListener(this.frame).onSelectionChanged(oc, added, removed, perm);
    }
}
