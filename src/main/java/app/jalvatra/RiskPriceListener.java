package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Hands the prices dispatched to it to a price controller.
 */
public class RiskPriceListener {

	private final JalvaTraPriceMgr priceMgr;

	public RiskPriceListener(JalvaTraPriceMgr priceMgr) {
		this.priceMgr = priceMgr;
	}

	public void onPrice(ContractID cid, Double value) {
		if (value != null) {
			priceMgr.updatePrice(cid.getConid(), value.doubleValue());
		}
	}
}
