// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.model.data;

import com.ib.jolt.ref.contract.ContractID;

/**
 * One market data update of a contract: bid, ask and last price.
 */
public class MarketData {

    private final ContractID contract;
    private final double bid;
    private final double ask;
    private final double last;

    public MarketData(ContractID contract, double bid, double ask, double last) {
        this.contract = contract;
        this.bid = bid;
        this.ask = ask;
        this.last = last;
    }

    public ContractID getContract() {
        return contract;
    }

    public double getBid() {
        return bid;
    }

    public double getAsk() {
        return ask;
    }

    public double getLast() {
        return last;
    }
}
