// Stand-in for the maker's model navigator library (com.ib.nia), which can't be had: only the
// members the project calls, written from its callers.
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import jclient.OrderContext;

import com.ib.nia.model.data.ContractData;

/**
 * The model pricing service of a listener: the contracts it subscribed, the contracts known to it
 * (its contract table), and the data arriving for them, which it hands to its listener.
 */
public class ContractService extends Service {

    /**
     * The contracts the service knows, by conid.
     */
    public static class ContractTable {
        private final Map byConid = new HashMap();

        public synchronized OrderContext getContract(int conid) {
            return (OrderContext) byConid.get(Integer.valueOf(conid));
        }

        public synchronized void putContract(OrderContext oc) {
            byConid.put(Integer.valueOf(oc.getConid()), oc);
        }
    }

    private final CollectionService listener;
    private final ContractTable table = new ContractTable();
    private ContractID contractId = null;
    private final Set contractIds = new LinkedHashSet(); // not an IdCollectionListener: its key names one contract

    public ContractService() {
        this((CollectionService) null);
    }

    public ContractService(CollectionService listener) {
        this.listener = listener;
    }

    public ContractService(ContractID id) {
        this((CollectionService) null);
        this.contractId = id;
        subscribe(id);
    }

    public ServiceType getServiceType() {
        return ServiceType.MDLPRICING;
    }

    public ContractID getContractId() {
        if (contractId != null) {
            return contractId;
        }
        Collection ids = getContractIds();
        return ids.isEmpty() ? null : (ContractID) ids.iterator().next();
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

    public ContractTable getContractTable() {
        return table;
    }

    /**
     * Data arrived for a subscribed contract: it goes to the listener.
     */
    public void onContractData(ContractID id, ContractData data) {
        if (listener != null) {
            listener.onContractData(id, data);
        }
    }

    /**
     * Hands a set of data (ContractID to ContractData) to the listener.
     */
    public void publish(Map data) {
        for (Iterator it = data.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            onContractData((ContractID) e.getKey(), (ContractData) e.getValue());
        }
    }
}
