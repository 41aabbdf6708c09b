/*
 * Order event handler that opens the owner's order dialog for a scale order and routes its actions
 * back through a ScaleActionAdapter; the page mode is ignored.
 */
package trader.order;

import jclient.FixOrder;
import jclient.LocatedRow;

class ScaleOrderHandler implements OrderEventHandler {

    final OrderEntry owner;
    final LocatedRow order;

    ScaleOrderHandler(OrderEntry owner, LocatedRow order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void handle(FixOrder order, PageMode pageMode) {
        OrderEntry.dialogsFor(owner).submit(order, null, "scale", new ScaleActionAdapter(this));
    }
}
