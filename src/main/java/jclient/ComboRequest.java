/*
 * Handles the answer to a combo's security-definition request. A ComboDefinition is built from the
 * key's fields and passed, with the first returned definition, to a ComboDataJob that runs on the
 * calling thread. When that job reports the legs, a ComboOrder over a strategy model of those legs
 * is placed through the proxy, using the proxy's flag.
 */
package jclient;

import jalrorio.ComboCallback;
import jalrorio.ComboDataJob;
import jalrorio.ComboStrategyModel;
import jalrorio.ComboLegDefinition;
import jalrorio.ConidExchangeComboKey;
import jalrorio.proxy.ComboProxy;

import jfix.ComboDefinition;

import elrelin.SecDef;

import jutils.Log;

/**
 * The security-definition request of a combo: when the combo's definition comes back, its legs
 * are built from the combo key, placed as an order and handed to the proxy.
 */
public class ComboRequest implements SecDefProcessor {
    private final ComboProxy proxy;
    private final ConidExchangeComboKey key;

    public ComboRequest(ComboProxy proxy, ConidExchangeComboKey key) {
        this.proxy = proxy;
        this.key = key;
    }

    public void process(elrelin.SecDefResponse response, TradingClient client, SecDefCallback model) {
        // A missing or empty answer only logs a warning, and no order is placed.
        if (response == null || response.getSecDefs().isEmpty()) {
            Log.warn("no definition for combo " + key.getComboKeyStr());
            return;
        }
        // Only the first definition is used; any others in the answer are ignored.
        SecDef secDef = (SecDef) response.getSecDefs().get(0);
        ComboDefinition definition = new ComboDefinition(key.getComboKeyStr(), key.isScaled(), key.getCash(),
            key.getProfit(), key.getUnderlyingSpxPrice(), key.getFactor());
        new ComboDataJob(new ComboCallback() {
            public void onLegs(SecDef def, ComboLegDefinition legs) {
                new jalrorio.ComboOrder(new ComboStrategyModel(null, legs), proxy).getPlacement().place(true, proxy.isFlagged());
            }
        }, definition, secDef, client, key.getComboTypeId(), key.getUnderlyingInfo()).run();
    }
}
