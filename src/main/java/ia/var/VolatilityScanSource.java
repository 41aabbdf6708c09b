package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * The scans of a portfolio price set under a volatility shift (second extended scan) of each
 * contract.
 */
public class VolatilityScanSource extends ShiftedScanSource {

	public VolatilityScanSource(PortfolioTps owner, ScanContext context) {
		super(owner, context);
	}

	public TheoreticalPriceSet getPriceSet(ContractID id) {
		return extendedSet(id, 1);
	}
}
