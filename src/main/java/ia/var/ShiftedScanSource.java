package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * The scans of a portfolio price set: each contract's base price scan, weighted as the shared
 * context weights it.
 */
public class ShiftedScanSource extends ScanContext {

	protected final PortfolioTps owner;
	protected final ScanContext context;

	public ShiftedScanSource(PortfolioTps owner, ScanContext context) {
		super(context.getProvider());
		this.owner = owner;
		this.context = context;
	}

	public double getWeight(ContractID id) {
		return context.getWeight(id);
	}

	public double getHedgeWeight(ContractID id) {
		return context.getHedgeWeight(id);
	}

	public TheoreticalPriceSet getPriceSet(ContractID id) {
		return context.getPriceSet(id);
	}

	/**
	 * The set built from the given extended scan of the contract's set, or its base set when it
	 * has no such scan.
	 */
	protected TheoreticalPriceSet extendedSet(ContractID id, int which) {
		TheoreticalPriceSet base = context.getPriceSet(id);
		if (base == null || !base.hasExtPscan() || base.getExtPriceScan(which) == null) {
			return base;
		}
		TheoreticalPriceSet result = new TheoreticalPriceSet(base.undDomainType());
		result.conid(base.getConid());
		result.underlyingConid(base.getUnderlyingConid());
		result.priceScan(base.getExtPriceScan(which));
		return result;
	}
}
