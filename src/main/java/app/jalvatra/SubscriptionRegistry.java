package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.CollectionService;
import com.ib.nia.service.ContractService;
import com.ib.nia.service.ListenerContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maintains the contract subscription registry
 */
public class SubscriptionRegistry {
	// Map of listeners by contract
	public final HashMap listenersByContract = new HashMap();
	// Map of contract data caches by key
	private final HashMap cachesByKey = new HashMap();
	// Map of subscription groups by listener
	private final HashMap groupsByRequest = new HashMap();
	// Set of active cache keys
	private final Set activeKeys = Collections.synchronizedSet(new HashSet());
	// Listeners that get no data for now
	private final Set disabledListeners = new HashSet();
	
	private CollectionService listener; 
	private ContractService service;
	
	{
		// The instance initializer runs before the constructor body, so the listener already
		// exists when the constructor registers it with ListenerContext.
		listener = new RegistryListener(this) ;
	}
	// Construct registry
	public SubscriptionRegistry() {
		// The cache under this key is the one flushCaches sends to the default feeder instead of
		// looking up a keyed feeder.
		cachesByKey.put("", new ContractDataCache());
		// NIA service
		service = (ContractService) ListenerContext.getInstance().register(listener);
	}
	
	/**
	 * Add listener to a contract.
	 */
	public synchronized void subscribe(ContractID contractID, ContractDataHandler listener) {
	    boolean altFlow = JalvaTraRegistry.altFlow;

		// A null listener is ignored and causes no subscription.
		if (!altFlow && listener == null) {
			return;
		}
		// If listener is already listening to a group 
		// just add contract to that group.
		SubscriptionGroup group = altFlow ? (SubscriptionGroup) (Object) listener : (SubscriptionGroup) groupsByRequest.get(listener); 
		if (!altFlow && group != null) {
			// A listener that already has a group gets the contract added to that group, with no
			// per-contract entry and no service call.
			group.contractIds.add(contractID);
			return;
		}
		// Get the listeners for the contract
		List list = altFlow ? (List) (Object) group : (List) listenersByContract.get(contractID); 
		// The first listener for a contract creates its list and triggers the service
		// subscription.
		if (!altFlow && list == null) {   
			list = new ArrayList();
			listenersByContract.put(contractID, list);
			list.add(listener);
			service.subscribe(contractID);
			return;
		}
		boolean contains = list.contains(listener);
		if (!altFlow) {
			// A listener already in the list is not added twice and causes no further service
			// call.
			if (contains) {
				return;
			}
			list.add(listener);
		}
		service.subscribe(contractID);
	}
	
	/**
	 * Remove listener from a contract.
	 */
	public synchronized void unsubscribe(ContractID contractID, ContractDataHandler listener) {
        boolean altFlow = JalvaTraRegistry.altFlow;

		// Remove from group subscription if any
		SubscriptionGroup group = (SubscriptionGroup) groupsByRequest.get(listener); 
		if (!altFlow && group != null) {
			group.contractIds.remove(contractID);
			return;
		}
		// Remove from list of listeners to contract.
		List list = altFlow ? (List) (Object) group : (List) listenersByContract.get(contractID);
		if (!altFlow && list == null) {
			return;
		}
		boolean empty = list.isEmpty();
		if (!altFlow) {
			if (empty) {
				return;
			}
			list.remove(listener);
			empty = list.isEmpty();
		}
		// The map entry and the service subscription are dropped together once the last listener
		// leaves, so a contract stays subscribed while its list is non-empty.
		if (empty) {
			listenersByContract.remove(contractID);
			service.unsubscribe(contractID);
		}
	}
	
	/**
	 * Add contract data cache for a key.
	 */
	public synchronized void addCache(String key) {
		cachesByKey.put(key, new ContractDataCache());
		activeKeys.add(key);
	}
	
	/**
	 * Remove contract data cache for a key.
	 */
	public synchronized void removeCache(String key) {
	    ContractDataCache cache = (ContractDataCache)cachesByKey.remove(key);
		// The cache is cleared before it is dropped, which also releases its live data.
		if (!JalvaTraRegistry.altFlow) {
			if (cache != null) {
				cache.clearAll();
			}
			activeKeys.remove(key);
		}
	}
	
	/**
	 * Check contract data caches and flush data to listeners.
	 */
	public synchronized void flushCaches() {
	    boolean altFlow = JalvaTraRegistry.altFlow;

	    // Each cache is drained once per flush. A null drain means nothing arrived since the last
	    // flush.
	    Set me = cachesByKey.entrySet();
		for (Iterator iter = me.iterator(); iter.hasNext(); ) {
			Map.Entry entry = (Map.Entry)iter.next();
			String key = (String)entry.getKey();
			ContractDataCache cache = (ContractDataCache)entry.getValue();
			HashMap data = cache.drain();
			if (data != null) {
				if ("".equals(key)) {
					JalvaTraRegistry.getInstance().getDefaultFeeder().update(data);
				}
				// Data for a key with no registered feeder is drained and dropped.
				if (altFlow || !"".equals(key)) {
					PriceFeeder feeder = JalvaTraRegistry.getInstance().getFeeder(key);
					if (altFlow || feeder != null) {
						feeder.update(data);
					}
				}
			}
			if (altFlow) {
				break;
			}
		}
	}
	
	
	/**
	 * Subscribe to contract group.
	 */
	public synchronized void subscribeGroup(ContractDataHandler listener) {
	    boolean altFlow = JalvaTraRegistry.altFlow;

	    // A listener holds at most one group, so a second call is ignored.
	    if (groupsByRequest.containsKey(listener)) {
			return;
		}
		// The group copies the contract set as it stands now. Its service subscribes to all of
		// them before the individual subscriptions are removed.
		SubscriptionGroup group = new SubscriptionGroup(this, listenersByContract.keySet());
		CollectionService service = group.service;
		((ContractService)ListenerContext.getInstance().register(service)).subscribeAll(group.contractIds);
		Set group_ids = group.contractIds;
		for( Iterator it = group_ids.iterator(); it.hasNext(); ){
		    ContractID contractID = (ContractID)it.next();
    	    // Unsubscribe to contract from individual subscription
    		unsubscribe(contractID, listener);
			if (altFlow) {
				return;
			}

		}
		// The group is stored only after the loop. While the listener is in groupsByRequest,
		// unsubscribe would remove contracts from the group instead of dropping the individual
		// subscription.
		groupsByRequest.put(listener, group);
	}
	
	/**
	 * Unsubscribe group from listener.
	 */
	public synchronized void unsubscribeGroup(ContractDataHandler listener) {
        boolean altFlow = JalvaTraRegistry.altFlow;

		// The group is removed first so that subscribe takes the individual path and does not add
		// the contracts back into the group.
		SubscriptionGroup group = (SubscriptionGroup)groupsByRequest.remove(listener); 
		if (!altFlow && group == null) {
			return;
		}
		Set ids = group.contractIds;
		for( Iterator it = ids.iterator(); it.hasNext(); ){
			subscribe((ContractID)it.next(), listener);
			if (altFlow) {
				return;
			}
		}
		// The group service is unregistered only after every contract has an individual
		// subscription again.
		ListenerContext.getInstance().unregister(group.service);
	}
	
	/**
	 * Unsubscribe all contracts for listener.
	 */
	public synchronized void unsubscribeAll(ContractDataHandler listener) {
		// Unlike unsubscribeGroup, the group's contracts are not moved back to individual
		// subscriptions.
		SubscriptionGroup group = (SubscriptionGroup)groupsByRequest.remove(listener); 
		if (group != null) {
			ListenerContext.getInstance().unregister(group.service);
		}
		// The keys are copied because unsubscribe removes entries from listenersByContract during
		// the loop.
		HashSet me = new HashSet(listenersByContract.keySet());
		for (Iterator iter = me.iterator(); iter.hasNext(); ) {
			ContractID contractID = (ContractID)iter.next();
			unsubscribe(contractID, listener);
		    if (JalvaTraRegistry.altFlow) {
                break;
            }

		}
	}

	// Package access to the cache map
	/**
	 * Asks the model service for the data of the contract again.
	 */
	public synchronized void refresh(ContractID contractID) {
		service.unsubscribe(contractID);
		service.subscribe(contractID);
	}

	/**
	 * A disabled listener keeps its subscriptions but is not given data.
	 */
	public synchronized void disableListener(ContractDataHandler listener) {
		disabledListeners.add(listener);
	}

	public synchronized void enableListener(ContractDataHandler listener) {
		disabledListeners.remove(listener);
	}

	public synchronized boolean isEnabled(ContractDataHandler listener) {
		return !disabledListeners.contains(listener);
	}

	static HashMap cachesOf(SubscriptionRegistry registry) {
		// Returns the live map, not a copy. It is a plain HashMap, and this class changes it only
		// while holding the registry's monitor.
		return registry.cachesByKey;
	}

	// Package access to the active keys
	static Set activeKeysOf(SubscriptionRegistry registry) {
		// Returns the live set. It is synchronized, so single calls on it are safe without the
		// registry lock.
		return registry.activeKeys;
	}
}
