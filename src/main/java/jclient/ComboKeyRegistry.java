package jclient;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jalrorio.ConidExchangeComboKey;

/**
 * The combos of the restored pages: each combo key with the row keys of its legs, where the
 * combo's data is placed once it is known.
 */
public class ComboKeyRegistry {
    private final Map<ConidExchangeComboKey, Vector> combos = new Hashtable<ConidExchangeComboKey, Vector>();

    public void register(ConidExchangeComboKey key, Vector legRows) {
        combos.put(key, legRows);
    }

    /** The row keys of the combo's legs, or null for a combo not registered. */
    public Vector getLegRows(ConidExchangeComboKey key) {
        return combos.get(key);
    }
}
