/*
 * Holds the contract IDs an implied-vol service covers, reports IMPLIED_VOL as its type and logs
 * subscription changes at debug level, while ignoring price maps.
 */
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class ImpliedVolService extends Service implements IdCollectionListener {
	/**
	 * getContractIds hands out this list itself, so Service.toKey reads whatever it holds at that
	 * moment and callers can change it through that reference.
	 */
	private final ArrayList contractIds = new ArrayList();

	public ImpliedVolService() {
	}

	public ImpliedVolService(Collection c) {
		contractIds.addAll(c);
	}

	public ImpliedVolService(ContractID cid) {
		contractIds.add(cid);
	}

	public void onPriceMap(Map m) {
	}

	public void onMdlIVSubscribed(Collection subscribed) {
		LogWriter.Debug(this, new Object[]{"onMdlIVSubscribed", subscribed});
	}

	public void onMdlIVRemoved(Collection removed) {
		LogWriter.Debug(this, new Object[]{"onMdlIVRemoved", removed});
	}

	public ServiceType getServiceType() {
		return ServiceType.IMPLIED_VOL;
	}

	public Collection getContractIds() {
		return contractIds;
	}

}
