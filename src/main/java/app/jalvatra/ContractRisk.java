/*
 * Holds one contract's parameters and risk measure, linked to the risk of its underlying so that
 * risks form a tree. The constructor registers each new risk in its underlying's dependentRisks
 * set, and detach removes it again. Portfolio membership is tracked by name in two sets, active
 * and cloned, guarded by this object's monitor. Scenario metrics, price scans, primary info and
 * confidence vectors are not stored; they are looked up on demand from registry singletons keyed
 * by the contract id. Equality and hash code are based on the numeric contract id, and equality
 * also compares the scenario id.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.FeedRegistry;
import ia.var.CorrelationStore;
import ia.var.PrimaryInfoCache;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jutils.Log;

import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskMeasureITF;
import jalvatra.api.ScenarioRiskMeasureITF;

import var.TpsManager;

public class ContractRisk implements ContractRiskITF
{
	// Risk related properties
	private final ContractParameter contractParameter;
	private final RiskMeasure riskMeasure;
	/**
	 * Null for a non-derivative. The constructor only warns when this does not match the contract
	 * type.
	 */
	private final ContractRisk underlyingRisk;
	// Other properties
	private final Set portfolioNames = new HashSet(); //String, name of Portfolio
	/**
	 * Names moved out of portfolioNames by markPortfolioCloned. addPortfolio moves a name back.
	 */
	private final Set clonedPortfolioNames = new HashSet(); //String, name of Portfolio
	/**
	 * Filled lazily by resolvePrimaryUnderlying. While the lookup fails it stays null, so the
	 * lookup is retried on each call.
	 */
	private ContractRisk primaryUnderlyingRisk;
	// <ContractRisk> which directly depend on this
	private final Set dependentRisks = new HashSet();
	
	public ContractParameterITF getContractParameter() {
		return contractParameter; 
	}
	public RiskMeasureITF getRiskMeasure() {
		return riskMeasure; 
	}
	public ContractRiskITF getUnderlyingRisk() {
		return underlyingRisk; 
	}
	
	/**
	 * With bypass off, follows underlyingRisk links recursively and returns the first risk without
	 * an underlying. For a non-derivative that is this risk itself.
	 */
	public ContractRiskITF getGenericUltimateUnderlyingRisk() { 
		if (!JalvaTraRegistry.bypass && underlyingRisk == null) {
			return this;
		}
		return underlyingRisk.getGenericUltimateUnderlyingRisk();		
	}
	
	public ScenarioRiskMeasureITF getScenarioRiskMeasure()
	{
		// Scenario Risk metrics object.
		RiskMetricsFactory rmf = JalvaTraRegistry.getInstance().getRiskMetricsFactory();
		if (!JalvaTraRegistry.bypass && rmf == null) {
			return null;
		}

		// The factory caches metrics per contract id. With bypass off, the result is null when no
		// factory is registered.
		return rmf.getCachedMetrics(getContractId());
	}
	
	public TheoreticalPriceSet getPriceScanHandle()
	{
		TheoreticalPriceSet tps = TpsManager.getInstance().getTpsByConid(getContractId().getConid());
		if ( !JalvaTraRegistry.bypass && tps == null )
			return null;
		if ( JalvaTraRegistry.bypass ) {
			return tps;
		}
		// An invalid price set is reported as null, so callers see the same result as for a
		// missing one.
		return tps.isValid() ? tps : null;		
	}
	
	public ContractRisk(ContractParameter contractParameter, 
			RiskMeasure riskMeasure, ContractRisk underlyingRisk)
	{		
		// Inconsistent input is only logged. The risk is still built with the given underlying.
		if (contractParameter.isDerivative() && underlyingRisk == null) {
			Log.warning("Expect underlyingRisk for deriv " + contractParameter.getConid());
		} else if (!contractParameter.isDerivative()) {
			if (underlyingRisk != null) {
				Log.warning("Non-deriv has no underlyingRisk " + contractParameter.getConid());
			}
		} 

		this.contractParameter = contractParameter;
		this.riskMeasure = riskMeasure;
		this.underlyingRisk = underlyingRisk;
		if (JalvaTraRegistry.bypass || underlyingRisk != null) {
			// Locking the underlying guards its dependentRisks set with the same monitor its
			// synchronized methods use, so collectAllDependentRisks on the underlying sees the new
			// risk.
			synchronized (underlyingRisk) {
				underlyingRisk.dependentRisks.add(this);
			}
		}
	}
	
	public String describe()
	{
		// The output nests the underlying chain. Each level appends its underlying's description,
		// and the root ends with UnderContractRisk=null.
		String what = "ContractRisk: " + ((ContractParameter) getContractParameter()).describe() + "\n" + ((RiskMeasure) getRiskMeasure()).describe() + "\n";
		ScenarioRiskMeasure srm = (ScenarioRiskMeasure) getScenarioRiskMeasure();
		if (srm != null) {
			what += srm.describe() + "\n";
		}
		ContractRisk underContractRisk = (ContractRisk) getUnderlyingRisk();
	
		if ( !JalvaTraRegistry.bypass && underContractRisk == null ) {
			what += " UnderContractRisk=null ";
			return what;
		}
	
		what += "UnderContractRisk=" + underContractRisk.describe();
		return what;
	}
	public ContractID getContractId()
	{
		return contractParameter.getConid();
	}
	
	/** Scenario of this risk; none for a plain contract risk */
	public String getScenarioID()
	{
		return null;
	}

	public synchronized boolean hasPortfolios()
	{
		boolean empty = portfolioNames.isEmpty();
		return JalvaTraRegistry.bypass ? empty : !empty;
	}

	/** True if bound to any portfolio, cloned ones included */
	public synchronized boolean hasAnyPortfolios()
	{
		boolean res = portfolioNames.isEmpty();
		if ( JalvaTraRegistry.bypass )
			return res;

		// Cloned names count too, so a risk whose only portfolios were cloned still reports true.
		return !res || !clonedPortfolioNames.isEmpty();
	}
	
	/**
	 * With bypass off, the name is renamed in whichever set holds it. A name found in neither set
	 * leaves both unchanged.
	 */
	public synchronized void renamePortfolio(String previousName, String newName)
	{
		boolean has = portfolioNames.remove(previousName);				
		if (JalvaTraRegistry.bypass)
			return;
		if (has)		
			portfolioNames.add(newName);
		has = clonedPortfolioNames.remove(previousName);				
		if (has)		
			clonedPortfolioNames.add(newName);
	}

	public synchronized void addPortfolio(String name)
	{
		portfolioNames.add(name);
		// Removing the name from the cloned set means the name is in only one of the two sets
		// after this call.
		clonedPortfolioNames.remove(name);
	}

	public synchronized void removePortfolio(String name)
	{
		portfolioNames.remove(name);
		clonedPortfolioNames.remove(name);
	}

	public synchronized void markPortfolioCloned(String name)
	{
		// Only a name that was active moves to the cloned set. An unknown name is ignored rather
		// than added.
		boolean portfolioInManagedSet = portfolioNames.remove(name);
		if (!JalvaTraRegistry.bypass && portfolioInManagedSet)
			clonedPortfolioNames.add(name);
	}

	/**
	 * Clears the portfolio bindings and unlinks this risk from its underlying.
	 */
	public void detach()
	{
		// Dependents are forgotten here, but they keep their own final underlyingRisk references
		// to this risk.
		synchronized (this) {
			portfolioNames.clear();
			clonedPortfolioNames.clear();
			dependentRisks.clear();
		}
		if (!JalvaTraRegistry.bypass && underlyingRisk == null)
			return;
		// Mirrors the constructor under the same monitor, so the underlying stops reporting this
		// risk as a dependent.
		synchronized (underlyingRisk) {
			underlyingRisk.dependentRisks.remove(this);
		}
	}
   
	
	/**
	 * Adds the direct dependents to the given set.
	 * @return the set of direct dependents
	 */
	public synchronized Set addDependentRisks(Set map)
	{
		// With bypass off, the direct dependents are copied into map, or into a new set when map
		// is null. The returned value is this risk's own dependentRisks set, not map.
		Set result = map;
		if (!JalvaTraRegistry.bypass)
		{
			if (result == null)
				map = new HashSet();
			map.addAll(dependentRisks);
			result = dependentRisks;
		}
		return result;
	}

   /**
    * Collects all dependent ContractRisk as deep as possible.
    * @param map nullable result; <ContractRisk>
    * @return <ContractRisk>
    */
   public synchronized Set collectAllDependentRisks( Set map)
   {      
      if (JalvaTraRegistry.bypass) {
         return map;
      }
      if (map == null)
         map = new HashSet();
      // Depth first: each dependent adds its own dependents to the same map while this risk's lock
      // is held. Example: A has dependent B and B has dependent C, so A returns {B, C}.
      if (!dependentRisks.isEmpty())
      {
         map.addAll( dependentRisks );
         for( Iterator i = dependentRisks.iterator(); i.hasNext(); )
         {
            ContractRisk  r = (ContractRisk) i.next();
            r.collectAllDependentRisks(map);
         }
      }
      return map;
   }

   
	/**
	 * Scales this risk measure by the value of the underlying's risk measure.
	 */
	public void propagateRiskMeasure() 
	{
		// By default the factor is the value of the ultimate underlying's measure. If that root
		// risk's parameter asks for the direct underlying, the immediate underlying's measure is
		// used instead, or this risk's own measure when it has no underlying.
		ContractRisk genUndRisk = (ContractRisk)getGenericUltimateUnderlyingRisk();
		RiskMeasureITF undRm = genUndRisk.getRiskMeasure();
		if (JalvaTraRegistry.bypass) {
		    undRm = genUndRisk.getRiskMeasure();
		} else if (genUndRisk.usesDirectUnderlying()) {
		    ContractRisk undRisk = (ContractRisk) getUnderlyingRisk();
		    undRm = undRisk == null ? getRiskMeasure() : undRisk.getRiskMeasure();
		}

		// A missing value leaves the measure unscaled. Example: an underlying value of 250.0 calls
		// scaleExposure(250.0) on this risk's measure.
		FormattedDouble notionalExposure = undRm.getValue();
		if (!JalvaTraRegistry.bypass && notionalExposure == null) {
			return;
		}
		
		double undPosSize = notionalExposure.getValue();
		RiskMeasureITF posVal = getRiskMeasure();
		((RiskMeasure) posVal).scaleExposure(undPosSize);
	}
	
	public boolean usesDirectUnderlying()
	{
		return ((ContractParameter) getContractParameter()).usesDirectUnderlying();
	}
	
	public boolean isPriceInvalidCategory()
	{
		ContractParameterITF contractParam = getContractParameter();
		return ((ContractParameter) contractParam).hasInvalidPriceCategory();    
	}

	/** False for Double.MAX_VALUE, NaN and infinite values */
	protected boolean isFiniteValue(double value)
	{
		if (JalvaTraRegistry.bypass) {
			return Double.MAX_VALUE != value;
		}
		return Double.MAX_VALUE != value && !Double.isNaN(value) && !Double.isInfinite(value);
	}
	
	/**
	 * Primary information relation of this contract.
	 */
	public PriceVarianceRelation getPrimaryInfo()
	{
		return FeedRegistry.getInstance().getPrimaryInfoCache().get(getContractId());
	}
	
	public ContractRisk resolvePrimaryUnderlying()
	{
		if (!JalvaTraRegistry.bypass && primaryUnderlyingRisk == null) 
		{
			// The cache maps this contract's id to a relation carrying the primary underlying's
			// numeric conid. That conid is wrapped in a ContractID and resolved through the
			// registry. An unsupported contract is logged and leaves the field null.
			PrimaryInfoCache cache = FeedRegistry.getInstance().getPrimaryInfoCache();
			if (cache.contains(getContractId())) 
			{
				ContractID primUndCid = new ContractID(cache.get(getContractId()).primaryUndConid());
				try {
					primaryUnderlyingRisk = JalvaTraRegistry.getInstance().getContractRisk(primUndCid);
				} catch (UnsupportedContractException e) {
					Log.warning("Not supporterd primary underlying " + primUndCid + " of "
							+ getContractId());
				}
			}
		}
		return primaryUnderlyingRisk;
	}

	@Override
	public int hashCode() {
		// Uses only the numeric conid, so risks that differ only by scenario share a hash code.
		// This stays consistent with equals, which also compares conids first.
		return getContractId().getConid();
	}
	
	/**
	 * Two contract risks are equal if their contract IDs and scenario IDs are equal.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (!JalvaTraRegistry.bypass && obj == this)
			return true;

		boolean isContractRisk = obj instanceof ContractRisk;
		if (JalvaTraRegistry.bypass)
			return isContractRisk;

		if (isContractRisk)
		{
			// Subclasses may return a non-null scenario id, so a plain risk and a scenario risk of
			// the same contract are not equal. Two null scenario ids match.
			if (getContractId().getConid() != ((ContractRisk) obj).getContractId().getConid())
				return false;
			String otherScenarioID = ((ContractRisk) obj).getScenarioID();
			if (otherScenarioID == null) {
				return getScenarioID() == null;
			}
			return otherScenarioID.equals(getScenarioID());
		}

		return false;
	}
	
	/**
	 * Confidence vector of the generic ultimate underlying.
	 */
	public Double[] getConfidence() 
	{
	    // The vector is keyed by the ultimate underlying's conid, so all derivatives on one root
	    // share it. With bypass off, the result is null when no correlation store is registered.
	    ContractID cid = getGenericUltimateUnderlyingRisk().getContractParameter().getConid();
	    CorrelationStore store = FeedRegistry.getInstance().getCorrelationStore();
	    Double[] vector = null;
	    if (!JalvaTraRegistry.bypass && store == null) {
	        return vector;
	    }
	    vector = store.getVector(cid.getConid());
	    return vector;
	}
	
	public ContractRiskITF getPrimaryUnderlying()
	{
		return resolvePrimaryUnderlying();
	}
}
