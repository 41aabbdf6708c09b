package veldaren;

import jclient.ShortSaleSlot;

/**
 * Takes the confirmed short-sale slot of an order (null when the sale was not confirmed).
 */
public interface ShortSaleTarget {
    void setShortSaleSlot(ShortSaleSlot slot, int matchSeqId);
}
