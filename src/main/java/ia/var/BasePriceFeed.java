package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

import var.TpsProvider;

/**
 * A source of prices and theoretical price sets for the contracts of a portfolio.
 */
public abstract class BasePriceFeed {

	private final TpsProvider provider;

	protected BasePriceFeed(TpsProvider provider) {
		this.provider = provider;
	}

	/**
	 * The price of a contract's underlying, or Double.MAX_VALUE when unknown.
	 */
	public abstract double getPrice(ContractID cid);

	public TheoreticalPriceSet getTps(ContractID cid) {
		return provider == null ? null : provider.lookupTps(cid);
	}

	public TheoreticalPriceSet getTheoreticalPriceSet(ContractID cid) {
		return getTps(cid);
	}

	public TpsProvider getProvider() {
		return provider;
	}
}
