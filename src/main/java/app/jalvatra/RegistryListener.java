package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.ContractData;
import com.ib.nia.service.CollectionService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Takes the contract data the model service sends for the registry's contracts: the data go into
 * the cache of every active key, to be flushed to the feeders, and to the contract's enabled
 * listeners.
 */
class RegistryListener extends CollectionService {

	final SubscriptionRegistry owner;

	RegistryListener(SubscriptionRegistry owner) {
		this.owner = owner;
	}

	@Override
	public void onContractData(ContractID id, ContractData data) {
		Object[] handlers;
		synchronized (owner) {
			Map one = new HashMap();
			one.put(id, data);
			Map caches = SubscriptionRegistry.cachesOf(owner);
			for (Iterator it = caches.entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				String key = (String) e.getKey();
				if ("".equals(key) || SubscriptionRegistry.activeKeysOf(owner).contains(key)) {
					((ContractDataCache) e.getValue()).putAll(one);
				}
			}
			List list = (List) owner.listenersByContract.get(id);
			handlers = list == null ? new Object[0] : list.toArray();
		}
		for (int i = 0; i < handlers.length; i++) {
			ContractDataHandler h = (ContractDataHandler) handlers[i];
			if (owner.isEnabled(h)) {
				h.onContractData(id, data);
			}
		}
	}
}
