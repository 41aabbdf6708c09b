// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The calculator service of one contract.
 */
public class SingleContractService extends Service {

    private final ContractID contractId;

    public SingleContractService(ContractID id) {
        this.contractId = id;
    }

    public ServiceType getServiceType() {
        return ServiceType.CALCULATOR;
    }

    public ContractID getContractId() {
        return contractId;
    }
}
