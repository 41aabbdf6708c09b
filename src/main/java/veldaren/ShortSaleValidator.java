package veldaren;

import jclient.ShortSaleSlot;

/**
 * Checks a short-sale slot confirmed without the dialog: it needs a symbol, a positive size and a
 * location.
 */
final class ShortSaleValidator {
    private ShortSaleValidator() {
    }

    static boolean validate(ShortSaleSlot slot) {
        if (slot == null || slot.getSymbol() == null || slot.getSymbol().length() == 0) {
            return false;
        }
        if (slot.getSize() <= 0) {
            return false;
        }
        if (slot.getDesignatedLocation() == null || slot.getDesignatedLocation().length() == 0) {
            return false;
        }
        slot.setConfirmedSize(slot.getSize());
        return true;
    }
}
