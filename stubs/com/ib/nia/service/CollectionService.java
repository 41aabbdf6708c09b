// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import com.ib.nia.model.data.ContractData;

/**
 * A service following a collection of contracts (volatility curves); it is told of the data that
 * arrives for them.
 */
public class CollectionService extends Service implements IdCollectionListener {

    private final Set contractIds = new LinkedHashSet();

    public CollectionService() {
    }

    public CollectionService(Collection ids) {
        contractIds.addAll(ids);
    }

    public ServiceType getServiceType() {
        return ServiceType.VOLCURVES;
    }

    public synchronized Collection getContractIds() {
        return new ArrayList(contractIds);
    }

    public synchronized void subscribe(ContractID id) {
        contractIds.add(id);
    }

    public synchronized void unsubscribe(ContractID id) {
        contractIds.remove(id);
    }

    public synchronized void subscribeAll(Collection ids) {
        contractIds.addAll(ids);
    }

    /**
     * Data arrived for a followed contract; subclasses take it.
     */
    public void onContractData(ContractID id, ContractData data) {
    }
}
