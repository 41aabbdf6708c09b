/*
 * Takes price sets from the feed's getTps while keeping ContractWeights' weights; with no feed,
 * every contract's price set is null.
 */
package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * Weights whose price sets come from a price feed.
 */
public class ScanContext extends ContractWeights {

	private final BasePriceFeed provider;

	public ScanContext(BasePriceFeed provider) {
		this.provider = provider;
	}

	public BasePriceFeed getProvider() {
		return provider;
	}

	public TheoreticalPriceSet getPriceSet(ContractID id) {
		return provider == null ? null : provider.getTps(id);
	}
}
