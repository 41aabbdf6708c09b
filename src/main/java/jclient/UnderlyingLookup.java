package jclient;

import jfix.PositionType2;

import trader.common.data.DataCallback;

/**
 * Loads the underlying of a contract: the one it holds, or the one its underlying id names.
 */
public class UnderlyingLookup {
    private final OrderContext contract;

    public UnderlyingLookup(OrderContext contract) {
        this.contract = contract;
    }

    public void request(DataCallback callback) {
        OrderContext underlying = contract.getUnderlying();
        if (underlying != null) {
            callback.onResult(underlying);
        } else if (contract.getUnderlyingConid() == 0) {
            callback.onError("no underlying for " + contract.getConid());
        } else {
            TradingClient.getInstance().getContractService().requestContract(contract.getUnderlyingConid(),
                PositionType2.DEFAULT, callback);
        }
    }
}
