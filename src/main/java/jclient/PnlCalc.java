package jclient;

import jexec.PositionQuantities;

import jutils.Log;

/**
 * The unrealized profit and loss of a position: what the net holding is worth at a price, less
 * what its trades cost.
 */
public class PnlCalc {
    public static final PnlCalc DEFAULT = new PnlCalc();

    public boolean supports(OrderContext contract) {
        return !OrderContext.isMissing(contract);
    }

    /** Double.MAX_VALUE without a position or a valid price. */
    public double compute(PositionQuantities position, double price) {
        if (position == null || Log.isInvalid(price)) {
            return Double.MAX_VALUE;
        }
        return position.getSize() * price - position.getCost();
    }
}
