package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The short sale slots of a combo order, one per leg for each account, and the hedge type of
 * each leg.
 */
public class ShortSaleInfo {
    private final int legCount;
    private final Map<String, ShortSaleSlot[]> slots = new HashMap<String, ShortSaleSlot[]>();
    private final int[] hedgeTypes;

    public ShortSaleInfo(int legCount) {
        this.legCount = legCount;
        hedgeTypes = new int[legCount];
    }

    /** The account's slots by leg position; a leg without a slot holds null. */
    public synchronized ShortSaleSlot[] getSlots(String account) {
        String key = account == null ? "" : account;
        ShortSaleSlot[] result = slots.get(key);
        if (result == null) {
            result = new ShortSaleSlot[legCount];
            slots.put(key, result);
        }
        return result;
    }

    /** The hedge type of each leg, by leg position. */
    public int[] getHedgeTypes() {
        return hedgeTypes;
    }
}
