// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import com.ib.nia.model.data.MarketData;

/**
 * A subscription to the market data of one contract; the data feed hands it the updates.
 */
public abstract class DataSubscription {

    private final ContractID contractId;

    protected DataSubscription(ContractID contractId) {
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    public abstract void onData(MarketData[] data);
}
