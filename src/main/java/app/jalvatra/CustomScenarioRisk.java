/*
 * Contract risk tied to one custom scenario. It reports the scenario's id and fetches its price
 * set from the manager by contract id. It replaces the base class's primary underlying with a risk
 * derived by the price feeder registered under that scenario id.
 */
package app.jalvatra;

import jutils.Log;

import calvarel.ia.TheoreticalPriceSet;

import jalvatra.api.ContractRiskITF;
import jalvatra.api.CustomScenarioITF;

public class CustomScenarioRisk
	extends ContractRisk
{
	private final CustomScenarioITF scenario;
	private final JalvaTraManager jalvaTra;
	/**
	 * Derived underlying risk, kept once a derivation succeeds; null until then.
	 */
	private ContractRisk cachedRisk;
	
	/**
	 * @return Returns the scenario.
	 */
	public CustomScenarioITF getScenario()
	{
		return scenario;
	}
	
	public CustomScenarioRisk( ContractParameter acContract, RiskMeasure acRiskMeasure, ContractRisk acUnderlying, CustomScenarioITF acScenario, JalvaTraManager acJalvaTra)
	{
		super( acContract, acRiskMeasure, acUnderlying);
		this.scenario = acScenario;
		this.jalvaTra = acJalvaTra;
	}

	@Override
	public String getScenarioID()
	{
		return this.scenario.getScenarioId();
	}
	
	@Override
	public TheoreticalPriceSet getPriceScanHandle()
	{
		return jalvaTra.getPriceSet( getContractId());
	}

	@Override
	public ContractRisk resolvePrimaryUnderlying()
	{
    	if ( JalvaTraRegistry.bypass || (cachedRisk != null))
    		return cachedRisk;

		ContractRisk baseRisk = super.resolvePrimaryUnderlying();
    	PriceFeeder pf = (PriceFeeder)JalvaTraRegistry.getInstance().getFeeders().get( getScenarioID());
    	// With no base underlying, no feeder or a failed derivation, null is returned. Because
    	// only a non-null result is cached, the next call tries again.
    	if ( !JalvaTraRegistry.bypass && (baseRisk != null) && (pf != null))
    	{
    		try
    		{
    			cachedRisk = pf.deriveRisk( baseRisk);
    		}
    		catch( UnsupportedAssetException uae)
    		{
    			// An unsupported asset is logged and leaves the cache empty.
    			Log.error(uae);
    		}
    	}
    	return cachedRisk;
	}

	@Override
	public ContractRiskITF getPrimaryUnderlying()
	{
		return resolvePrimaryUnderlying();
	}
}
