package app.jalvatra;

import com.ib.nia.service.CollectionService;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** 
 * Maintains group of ContractIDs for subscription.  
 */
class SubscriptionGroup {
	final SubscriptionRegistry owner;
	final Set contractIds;			// Collection of ContractID(s)
	final CollectionService service;    // NIA service
	
	/**
	 * Construct contract group.
	 * @param owner the registry owner
	 * @param contractIds collection of ContractID(s)
	 */
	public SubscriptionGroup(SubscriptionRegistry owner, Collection contractIds) {
		this.owner = owner;
		// The contract ids are copied, so later changes to the registry's key set do not change
		// the group, and the other way round.
		this.contractIds = new HashSet(contractIds);
		// NIA service
		service = new CollectionService();
		// The service is active from construction. The caller registers it with ListenerContext.
		service.setActive(true);
	}
}
