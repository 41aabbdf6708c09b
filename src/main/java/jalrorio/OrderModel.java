package jalrorio;

import belvalio.DNUnderlyingInfo;

import elrelin.Instrument;

/**
 * Order side of a combo panel: the underlying info shared by the strategy (which the delta
 * hedge adds its delta and price to) and the hedge order on the underlying.
 */
public class OrderModel {
    private final DNUnderlyingInfo globalUnderlying = new DNUnderlyingInfo();
    private int hedgeQuantity;
    private char hedgeSide;
    private Instrument hedgeInstrument;

    public DNUnderlyingInfo getGlobalUnderlying() {
        return globalUnderlying;
    }

    /**
     * Sets the hedge order: quantity, FIX side ('1' buy, '2' sell) and the underlying to trade.
     */
    public synchronized void setHedgeOrder(int quantity, char side, Instrument underlying) {
        this.hedgeQuantity = quantity;
        this.hedgeSide = side;
        this.hedgeInstrument = underlying;
    }

    public synchronized boolean hasHedgeOrder() {
        return hedgeInstrument != null && hedgeQuantity > 0;
    }

    public synchronized int getHedgeQuantity() {
        return hedgeQuantity;
    }

    public synchronized char getHedgeSide() {
        return hedgeSide;
    }

    public synchronized Instrument getHedgeInstrument() {
        return hedgeInstrument;
    }
}
