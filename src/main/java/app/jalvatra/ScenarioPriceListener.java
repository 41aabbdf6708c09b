package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ScenarioScalar;

/* A price listener used for tracking the prices and related values for
 * scenario risk.
 */
public class ScenarioPriceListener extends RiskPriceListener {

	private final CustomScenarioITF scenario;

	public ScenarioPriceListener(JalvaTraPriceMgr priceMgr, CustomScenarioITF scnario)
	{
		super(priceMgr);
		this.scenario = scnario;
	}	

	@Override
	/*
	 * Adjusts the dispatched price by the scenario's scalar for the contract;
	 * NaN and Double.MAX_VALUE prices are ignored.
	 */
	public void onPrice(ContractID cid, Double value)
	{
		// value must not be null, because it is unboxed for the NaN test.
		if(JalvaTraRegistry.SKIP_CHECKS || !Double.isNaN(value) && Double.MAX_VALUE != value.doubleValue())
		{
            ScenarioScalar scnScalar = scenario.getUnderlyingPriceForConid(cid);
			// Contracts without a scenario scalar are forwarded with their unadjusted price.
			if(JalvaTraRegistry.SKIP_CHECKS || null != scnScalar)
				value = scnScalar.getAdjustedValue(value);
			super.onPrice(cid, value);
		}
	}
}
