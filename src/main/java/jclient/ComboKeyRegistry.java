package jclient;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jalrorio.ConidExchangeComboKey;

/**
 * The combos of the restored pages: each combo key with the rows of its legs. A registered combo
 * is built again at the rows of its legs.
 */
public class ComboKeyRegistry {
    private final TradingClient client;
    private final Map<ConidExchangeComboKey, Vector> combos = new Hashtable<ConidExchangeComboKey, Vector>();

    public ComboKeyRegistry(TradingClient client) {
        this.client = client;
    }

    public void register(ConidExchangeComboKey key, Vector legRows) {
        combos.put(key, legRows);
        client.getComboManager().placeLegOrders(key, legRows);
    }

    public Vector getLegRows(ConidExchangeComboKey key) {
        return combos.get(key);
    }
}
