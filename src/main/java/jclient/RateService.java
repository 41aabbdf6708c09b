package jclient;

import jfix.SecDefRequest;

import jutils.Log;
import jutils.async.AsyncCallback;

import trader.common.data.FieldCallback;

/**
 * Finds the exchange-rate contract of a currency against another (the currency's cash contract on
 * the given exchange, priced in the other) and hands it to the callback, which subscribes to its
 * quotes.
 */
public class RateService {
    private final TradingClient client;

    public RateService(TradingClient client) {
        this.client = client;
    }

    /**
     * @param currency the currency whose rate is wanted
     * @param base     the currency the rate is expressed in
     * @param exchange where the cash contract trades
     * @param secType  the security type asked for, null for the cash contract
     */
    public void subscribeRate(final String currency, final String base, String exchange, jfix.PositionType2 secType,
            final FieldCallback callback) {
        SecDefRequest request = SecDefRequest.forSymbol(currency, exchange, secType != null ? secType : jfix.PositionType2.CASH);
        request.set(15, base);
        client.getSecDefProcessor().requestAsyncSecDef(request, new AsyncCallback() {
            public void onComplete(Object result) {
                elrelin.SecDefResponse response = (elrelin.SecDefResponse) result;
                if (response == null || response.getSecDefs().isEmpty()) {
                    Log.warn("no rate contract " + currency + "." + base);
                    return;
                }
                callback.onContract(client.getContractCache().forContract((elrelin.SecDef) response.getSecDefs().get(0)));
            }

            public void onFailure(String message) {
                Log.warn("rate " + currency + "." + base + " not available: " + message);
            }
        });
    }
}
