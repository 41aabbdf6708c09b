package jclient;

import jfix.PositionType2;

import trader.common.data.DataCallback;

/**
 * Hands out contracts by id: a known contract at once, otherwise after the server described it.
 */
public class ContractService {
    private final TradingClient client;

    public ContractService(TradingClient client) {
        this.client = client;
    }

    /**
     * Requests the contract of the id; the callback gets it (onResult) or why there is none
     * (onError).  The position type names the side of the portfolio asking.
     */
    public void requestContract(final int conid, PositionType2 type, final DataCallback callback) {
        OrderContext known = client.getContractCache().find(conid);
        if (known != null) {
            callback.onResult(known);
            return;
        }
        client.getSecDefProcessor().requestSecDefById(conid, null, "Contract", new FailureAwareProcessor() {
            public void process(elrelin.SecDefResponse response, TradingClient c, SecDefCallback model) {
                if (response == null || response.getSecDefs().isEmpty()) {
                    callback.onError("no contract " + conid);
                } else {
                    callback.onResult(client.getContractCache().forContract((elrelin.SecDef) response.getSecDefs().get(0)));
                }
            }

            public void onFailure(TradingClient c, String message) {
                callback.onError(message);
            }
        });
    }
}
