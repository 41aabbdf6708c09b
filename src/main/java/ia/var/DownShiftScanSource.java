package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.ia.TheoreticalPriceSet;

/**
 * The scans of a portfolio price set under a shifted (first extended) scan of each contract.
 */
public class DownShiftScanSource extends ShiftedScanSource {

	public DownShiftScanSource(PortfolioTps owner, ScanContext context) {
		super(owner, context);
	}

	public TheoreticalPriceSet getPriceSet(ContractID id) {
		return extendedSet(id, 0);
	}
}
