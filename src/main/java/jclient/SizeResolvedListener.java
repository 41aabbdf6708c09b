package jclient;

/**
 * Puts the short-sale size resolved for an order into the order's short-sale slot.
 */
class SizeResolvedListener {
    final ShortSaleSizeCallback owner;

    SizeResolvedListener(ShortSaleSizeCallback owner) {
        this.owner = owner;
    }

    void onSizeResolved(int size) {
        ShortSaleSlot slot = FixOrder.getShortSaleSlot(owner.order);
        if (slot != null) {
            slot.setSize(size);
        }
    }
}
