/*
 * Order facts that ShortSaleDialog needs: the size copied into the slot, and whether the order is
 * automatic, which gates auto-locate.
 */
package veldaren;

public interface SlotSource {

    int getOrderSize();

    boolean isAutomatic();
}
