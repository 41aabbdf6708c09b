package jclient;

import veldaren.SlotSource;

/**
 * Gives the short-sale dialog the resolved short size of the order; such an order is the user's,
 * never automatic.
 */
class ShortSaleDialogListener implements SlotSource {
    final ShortSaleSizeCallback owner;
    final int size;

    ShortSaleDialogListener(ShortSaleSizeCallback owner, int size) {
        this.owner = owner;
        this.size = size;
    }

    public int getOrderSize() {
        return size;
    }

    public boolean isAutomatic() {
        return false;
    }
}
