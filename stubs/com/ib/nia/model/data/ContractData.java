// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.model.data;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The model data of one contract: its theoretical price and volatility.
 */
public class ContractData {

    private final ContractID contractId;
    private final double price;
    private final double volatility;

    public ContractData(ContractID contractId, double price, double volatility) {
        this.contractId = contractId;
        this.price = price;
        this.volatility = volatility;
    }

    public ContractID getContractId() {
        return contractId;
    }

    public double getPrice() {
        return price;
    }

    public double getVolatility() {
        return volatility;
    }
}
