package trader.order;

import javax.swing.SpinnerNumberModel;

import jclient.FixOrder;

/**
 * The quantity steps of the quantity dialog: from the minimum up, by the order's round lot.
 */
@SuppressWarnings("serial")
class QuantityIncrement extends SpinnerNumberModel
{
    QuantityIncrement(int minimum, FixOrder order)
    {
        super(minimum, minimum, Integer.MAX_VALUE, Math.max(1, order == null ? 1 : order.getSecurity().getRoundLot()));
    }
}
