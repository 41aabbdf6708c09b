/*
 * Maps contract ids to their price-variance relation with the primary underlying, synchronized on
 * the cache. contains tells a stored null from an absent id, which get alone cannot.
 */
package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

import calvarel.ia.PriceVarianceRelation;

/**
 * The relation of each contract to its primary underlying.
 */
public class PrimaryInfoCache {

	private final Map relations = new HashMap();

	public synchronized boolean contains(ContractID id) {
		return relations.containsKey(id);
	}

	public synchronized PriceVarianceRelation get(ContractID id) {
		return (PriceVarianceRelation) relations.get(id);
	}

	public synchronized void put(ContractID id, PriceVarianceRelation relation) {
		relations.put(id, relation);
	}
}
