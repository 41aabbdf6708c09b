package jclient;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jalrorio.ConidExchangeComboKey;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

/**
 * The combos of the restored pages: each combo key with the row keys of its legs, where the
 * combo's data is placed once it is known: the legs' contracts are asked again, then the combo is
 * defined again, and its context (the one its restored rows show) takes its legs.
 */
public class ComboKeyRegistry {
    private final Map<ConidExchangeComboKey, Vector> combos = new Hashtable<ConidExchangeComboKey, Vector>();

    public void register(ConidExchangeComboKey key, Vector legRows) {
        combos.put(key, legRows);
        ArConidExchangePair legs = new ArConidExchangePair();
        for (String leg : key.getComboKeyStr().split(";")) {
            legs.add(new ConidExchangePair(Integer.parseInt(leg.split("_")[0]), key.getExchange()));
        }
        trader.common.ComboKeyRequester.requestComboKeys(legs, false,
                contexts -> TradingClient.getInstance().getComboManager().placeOrder(key, new trader.common.data.DataCallback() {}));
    }

    /**
     * Asks the server for the definition of a combo by its key. Requests for one key share the
     * answer, unless override sends the request again on its own.
     */
    public void request(ConidExchangeComboKey key, boolean override, SecDefProcessor processor) {
        SecDefRequestProcessor requests = TradingClient.getInstance().getSecDefProcessor();
        if (override) {
            requests.requestPairSecDefDirect(key, key.getComboKeyStr(), processor);
        } else {
            requests.requestPairWaiting(key, key.getComboKeyStr(), processor);
        }
    }

    /** The row keys of the combo's legs, or null for a combo not registered. */
    public Vector getLegRows(ConidExchangeComboKey key) {
        return combos.get(key);
    }
}
