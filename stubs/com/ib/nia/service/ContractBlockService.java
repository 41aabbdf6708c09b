// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The model pricing service of one contract, optionally tied to a block.
 */
public class ContractBlockService extends Service {

    private final ContractID contractId;
    private final Object block;

    public ContractBlockService(ContractID id) {
        this(id, null);
    }

    public ContractBlockService(ContractID id, Object block) {
        this.contractId = id;
        this.block = block;
    }

    public ServiceType getServiceType() {
        return ServiceType.MAMDLPRICING;
    }

    public ContractID getContractId() {
        return contractId;
    }

    public Object getBlock() {
        return block;
    }
}
