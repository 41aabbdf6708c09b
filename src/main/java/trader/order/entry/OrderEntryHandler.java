package trader.order.entry;

import jfix.PositionType2;

/**
 * Follows the contract typed into an order entry form: told of every change (numbered in order),
 * and turns a typed strike into the strike sent.
 */
public abstract class OrderEntryHandler {
    /** The strike as typed; the price of a strike is the number the user typed. */
    public float convertStrike(float strike) {
        return strike;
    }

    public abstract void contractChanged(int sequence, String symbol, String account, PositionType2 type,
            String exchange, String route);
}
