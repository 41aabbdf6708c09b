package jclient;

import jexec.PositionQuantities;

/**
 * Works out how much of a sell order is a short sale: the part above the long position the
 * order's account holds in the contract.
 */
public class ShortSaleManager {

    /**
     * The short part of the order on the contract (0 for a buy). It is only returned: the caller
     * compares it with the size the order's slot holds before the slot takes it.
     */
    public int resolveSize(FixOrder order, SizeResolvedListener listener, OrderContext context) {
        int size = 0;
        if (order.getSide() != FixOrder.BUY) {
            int held = new PositionQuantities(order.getAccount(), context).getLongQuantity();
            size = Math.max(0, order.getQuantity() - Math.max(0, held));
        }
        return size;
    }
}
