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

	/**
	 * The price the contract's price set is centred on, or null when it is unknown.
	 */
	public Double getBasePrice(ContractID cid) {
		double p = getPrice(cid);
		return Double.isNaN(p) || p == Double.MAX_VALUE ? null : Double.valueOf(p);
	}

	public TpsProvider getProvider() {
		return provider;
	}
}
