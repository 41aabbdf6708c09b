/*
 * Batches the registry's pending position and portfolio changes and delivers them to the
 * registered observers. flushUpdates holds the owner registry's monitor while it flushes feeds,
 * updates virtual and position risks and drains a PortfolioRiskCollector into local snapshots. It
 * then releases the monitor and calls each observer inside a start/end refresh session. Reset
 * listeners are notified last. Reset listeners, quick portfolio names and cloned names are guarded
 * by the owner's monitor, while addObserver and removeObserver take no lock here. Cloned portfolio
 * names accumulate across flushes until a round's reset listeners have run.
 */
package app.jalvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;

class PositionObserverNotifier 
{
    /**
     * The registry whose monitor guards this object's shared collections. It also supplies the
     * feeds, risk updates and attribute tracker.
     */
    private final JalvaTraRegistry owner;
	private final Set observers = new HashSet(); // Set <RiskPositionObserverITF>
	/**
	 * Built on the same registry; each flush drains its pending state.
	 */
	private PortfolioRiskCollector collector;
    private final Set resetListeners = new HashSet(); // contains ResetListener; all listeners are notified, set is not cleared
    // names of cloned portfolios, kept until the reset listeners were notified
    private final Set clonedPortfolioNames = new HashSet<String>(); 
    /**
     * Names added since the last flush. Each flush delivers them once and clears the list.
     */
    private final List quickPortfolioNames = new ArrayList();

	public PositionObserverNotifier(JalvaTraRegistry owner)
	{
	    this.owner = owner;
		collector = new PortfolioRiskCollector(this.owner);
	}
	
	/// Register to listen to flushes with portfolio reset
	protected void addResetListener(ResetListener listener)
	{
	    synchronized( owner )
	    {
	        resetListeners.add(listener);	        
	    }
	}
    protected void removeResetListener(ResetListener listener)
    {
        synchronized( owner )
        {
            resetListeners.remove(listener);	        
        }
    }
	
	protected void addObserver(RiskPositionObserverITF itf) 
	{
	    // Null is ignored, so the notification loop never meets a null observer.
	    if (itf == null) {
	        return;
	    }	    
		observers.add(itf);
	}
	protected void removeObserver(RiskPositionObserverITF itf) 
	{		
		observers.remove(itf);
	}
	
	protected void addQuickPortfolio(String name)
	{
	    synchronized( owner )
        {
	        quickPortfolioNames.add(name);
        }
	}
	
	/**
	 * Collects the pending changes while holding the registry lock
	 * and notifies the observers afterwards, outside of it.
	 */
	protected void flushUpdates() 
	{	    
		boolean bypass = JalvaTraRegistry.bypass;
		ResetListener[] listenersToNotifyReset = null;
		RiskPositionObserverITF[] notifierArray;
		HashMap resolvingMap;
		HashMap renamedPortfolios;
		List resolvedPositions;
		ArrayList sizeChanges;
		HashMap changedContractRisks;
		ArrayList attributeGroups;
		ArrayList changedPositions;
		RiskPortfolioITF[] updatedDefinedPortfolios;
		HashMap failedResolutions;
		List resumedPortfolios;
		List suspendedPortfolios;
		String[] portfolioNames;
		HashMap contractRiskGroups;
		String[] quickNamesSnapshot;
		List clonedNamesSnapshot;
		
		synchronized( owner ) // synchronizing, but keep it at minimum
		{
			try {	
				// With no observers, the flush returns before anything is flushed or drained, so
				// pending changes wait for a later flush.
				if (!bypass && observers.size() == 0) {
				    return;
				}
				observers.toArray(new RiskPositionObserverITF[observers.size()]);
				// Feeds are flushed and risks updated before the collector is read, so the
				// snapshots below reflect these updates.
				owner.getContractFeed().flushCaches();
				owner.getPositionFeed().flush();
				owner.updateVirtualRisks();
				owner.updatePositionRisks();
			    
				// Results are kept in locals so observers can be called after the monitor is
				// released, without blocking the registry.
				notifierArray = (RiskPositionObserverITF[]) observers.toArray(new RiskPositionObserverITF[observers.size()]);  
				resolvingMap = collector.collectContractPositions();
				renamedPortfolios = collector.renamePortfolios();
				resolvedPositions = collector.indexRisksByContract();
				sizeChanges = collector.takeInactivePositions();
				changedContractRisks = collector.portfolioMapByName();
				attributeGroups = collector.collectPositionLists();
				changedPositions = owner.getExtendedAttributeTracker().drainUpdatedPositions();
				updatedDefinedPortfolios = collector.getRealPortfolios();
				failedResolutions = collector.extractPositionMaps();
				resumedPortfolios = collector.flushPortfolios();
				suspendedPortfolios = collector.takeNewContracts();
				portfolioNames = collector.takeDirtyContracts();
								
				// Locate portfolio names of new cloned portfolios
			    List clonedNames = collector.takeDirtyPortfolioNames(); 
				// With bypass off, reset listeners are chosen only when new cloned names arrived
				// and one of two conditions holds. Either each standard portfolio is missing or
				// reported cloned, or a reported cloned portfolio exists while all three standard
				// ones are present and not cloned. Example: with cloned {"My Portfolio"} and only
				// "My Portfolio" existing, all three checks pass and a reset is due.
				if (bypass) {
					listenersToNotifyReset = (ResetListener[]) resetListeners.toArray( new ResetListener[resetListeners.size()]);
				} else if (clonedNames.size() > 0) {
				    clonedPortfolioNames.addAll(clonedNames);
				    if (hasStandardPortfolios() || needsClonedPortfolioReset()) {
				        listenersToNotifyReset = (ResetListener[]) resetListeners.toArray( new ResetListener[resetListeners.size()]);
				    }
				}
				
				// Copied under the lock so the observers and the final removal work on the same
				// names.
				clonedNamesSnapshot = new ArrayList(clonedPortfolioNames);
				contractRiskGroups = collector.collectTheoreticalValues();
				quickNamesSnapshot = (String[]) quickPortfolioNames.toArray(new String[quickPortfolioNames.size()]);
				quickPortfolioNames.clear();

			} catch (Exception e) {
				Log.error(e);
				return;
			}
		}
			
		// Notify observers
		try{
			int len = notifierArray.length;
			// Each observer receives the whole batch inside one refresh session; endRefreshSession
			// runs even if a call throws. An exception is logged and the loop moves on to the next
			// observer.
			for( int i = 0; i < len; i++ ) { 
				RiskPositionObserverITF observer = notifierArray[i];
				try {
					observer.startRefreshSession();
					
					// Calls run in a fixed order within the session. Each helper makes no call
					// when its change set is empty.
					notifyQuickPortfolios(observer, quickNamesSnapshot);
					notifyResumed(observer, resumedPortfolios); 
					notifyRenamed(observer, renamedPortfolios);
					notifyResolving(observer, resolvingMap);
					notifyResolved(observer, resolvedPositions);
					notifySizesChanged(observer, sizeChanges);
					notifyPortfolioAttributes(observer, updatedDefinedPortfolios);
					notifyContractRisks(observer, changedContractRisks);		    						
					notifyAttributeGroups(observer, attributeGroups);
					notifyPositionAttributes(observer, changedPositions);
					notifyContractRiskGroups(observer, contractRiskGroups);                
					notifyResolveFailed(observer, failedResolutions);
					notifySuspended(observer, suspendedPortfolios);
					if (!bypass) {
						if (listenersToNotifyReset != null) {
							// Each observer gets its own copy of the names, so changes one
							// observer makes to the list cannot reach the next.
							notifyReset(observer, new ArrayList(clonedNamesSnapshot), listenersToNotifyReset);
						}
						// New portfolios are reported as renames from null to the new name.
						notifyNewPortfolios(observer, portfolioNames);								
					}
				} catch (Exception e) {
					Log.error(e);
				} finally {
					observer.endRefreshSession();
				}
				if (bypass) {
					break;
				}
			}
		} 
		catch (Exception e) {
			Log.error(e);
		}
		
		// Notify reset listeners
		if (!bypass && listenersToNotifyReset == null) {
			return;
		}
		int len = listenersToNotifyReset.length;
		for( int i = 0; i < len; i++ ) { 
			ResetListener listener = listenersToNotifyReset[i];
			listener.onJalvaTraAcctResetReady();
			if (bypass) {
				return;
			}
		}
		// Names of this round are removed only after all reset listeners ran.
		synchronized( owner )
		{
			// Only this round's names are removed. Names added by another flush after the snapshot
			// stay for the next one.
			clonedPortfolioNames.removeAll(clonedNamesSnapshot);
		}
	
	} // end flushUpdates()

	private void notifyResolving(	RiskPositionObserverITF observer, HashMap resolvingMap) 
	{
		for( Iterator it = resolvingMap.entrySet().iterator(); it.hasNext(); ) { 
			Map.Entry entry = (Map.Entry) it.next();
			
			String group = (String) entry.getKey();
			// One callback per group key, carrying that group's map.
			observer.onPositionsResolving((HashMap) entry.getValue(), group);					
			if (JalvaTraRegistry.bypass)
				break;
		}
	}

	private void notifyResolved(	RiskPositionObserverITF observer, List positions)
	{
	    if (positions.size() > 0)
	        observer.onPositionsResolved(positions);
	}

	private void notifyContractRisks(	RiskPositionObserverITF observer, HashMap contractRisks)
	{
	    if (contractRisks.size() > 0)
	        observer.onContractRiskChanged(contractRisks);    
	}

	private void notifyNewPortfolios(RiskPositionObserverITF observer, String[] portfolioNames)
	{
		for( int i = 0, len = portfolioNames.length; i < len; i++ ) { 
			String portfolioName = portfolioNames[i];
			observer.onPortfolioRenamed(null, portfolioName);			
			if (JalvaTraRegistry.bypass)
				break;
		}
	}
	
	private void notifyReset(	RiskPositionObserverITF observer, List portfolioNames, ResetListener[] listenersToNotifyReset)
	{
		try {
		    // A failure here is logged, so the session continues with the new portfolio notices.
		    observer.onPortfolioReset(portfolioNames);
		} catch (Throwable t) {
		    Log.error(t);
		}
	}

	private void notifyRenamed(RiskPositionObserverITF observer, HashMap renamedPortfolios)
	{
		for( Iterator it = renamedPortfolios.entrySet().iterator(); it.hasNext(); )  {
			Map.Entry entry =  (Map.Entry) it.next();
			observer.onPortfolioRenamed((String) entry.getKey(), (String) entry.getValue());							
			if (JalvaTraRegistry.bypass) {
				break;
			}
		}
	}

	private void notifyPortfolioAttributes(	RiskPositionObserverITF observer, RiskPortfolioITF[] updatedPortfolios)
	{
		int len = updatedPortfolios.length;
		for( int i = 0; i < len; i++ ) {
			RiskPortfolioITF riskPortfolio = updatedPortfolios[i];
			// Expects each updated portfolio to be a RiskPortfolioImpl, whose descriptor set is
			// passed along.
			observer.onPortfolioExtendedAttributesChanged(riskPortfolio, ((RiskPortfolioImpl) riskPortfolio).getDescriptorSet());
			if (JalvaTraRegistry.bypass) {
				break;
			}
		}
	}

	private void notifyAttributeGroups(	RiskPositionObserverITF observer, ArrayList groups)
	{
		for( Iterator it = groups.iterator(); it.hasNext(); ) { 
			List group =  (List) it.next();
			// One callback per group, each with a fresh list and the group-change kind.
			observer.onPositionExtendedAttributesChanged(new ArrayList(group), RiskPosition.ATTRIBUTES_GROUP_CHANGE);
			if (JalvaTraRegistry.bypass)
				break;
		}
	}

	private void notifyPositionAttributes(	RiskPositionObserverITF observer, ArrayList group)
	{
		// All individually changed positions go in a single callback with the plain change kind.
		if (group.size() > 0)
	    	observer.onPositionExtendedAttributesChanged(group, RiskPosition.ATTRIBUTES_CHANGE);
	}

	private void notifyResolveFailed(	RiskPositionObserverITF observer, HashMap resolvedMap)
	{
		boolean bypass = JalvaTraRegistry.bypass;
		if (!bypass && resolvedMap.size() <= 0)
		{
			return;
		}
		for( Iterator it = resolvedMap.entrySet().iterator(); it.hasNext(); ) { 
			Map.Entry entry = (Map.Entry) it.next();
			
			// One callback per failed group, with the key as the group name.
			observer.onPositionsResolveFailed((Map) entry.getValue(), (String) entry.getKey());							
			if (bypass) {
				break;
			}
		}
	}

	private void notifySizesChanged(	RiskPositionObserverITF observer, ArrayList positions)
	{
		if (positions.size() == 0)
			return;
    	observer.onPositionSizesChanged(positions);
	}

	private void notifyResumed(	RiskPositionObserverITF observer, List resumedPortfolios)
    {
		if (resumedPortfolios.size() > 0)
		{
			observer.onPortfolioResumed(resumedPortfolios);
		}
    }    

	private void notifyQuickPortfolios(	RiskPositionObserverITF observer, String[] newPortfolios)
    {
		boolean bypass = JalvaTraRegistry.bypass;
		if (!bypass && newPortfolios.length <= 0) 
		{
			return;
		}
		int len = newPortfolios.length;
    	for( int i = 0; i < len; i++ ) { 
			String name = newPortfolios[i];
        	observer.onQuickPortfolioAvailable(name);
			if (bypass) {
				break;
			}
		}
    }

	private void notifySuspended(	RiskPositionObserverITF observer, List suspendedPortfolios)
	{
		if (suspendedPortfolios.size() > 0)
		{
			observer.onPortfolioSuspended(suspendedPortfolios);
		}
	}

	private void notifyContractRiskGroups(	RiskPositionObserverITF observer, Map contractRiskGroups) 
	{
	    for( Iterator it = contractRiskGroups.entrySet().iterator(); it.hasNext(); ) {
	        Map.Entry entry = (Map.Entry) it.next();
	        
	        Map group = (Map) entry.getValue();
	        // One callback per group map; empty groups are skipped.
	        if (group.size() > 0) { 
	            observer.onContractRiskChanged(group);
	        }
	        if (JalvaTraRegistry.bypass) {
	            break;
	        }
	    }
	}

	/**
	 * Checks the standard portfolios against the cloned portfolio names.
	 * @return true if all three standard portfolios pass the check
	 */
	private boolean hasStandardPortfolios() 
	{
	    Set set = collector.getPortfolioNames(); 
	    boolean hasMP = checkStandardPortfolio(set, "My Portfolio"); 		    
	    boolean hasAwayP = checkStandardPortfolio(set, "Away Portfolio");
	    boolean hasDVPP = checkStandardPortfolio(set, "DVP Portfolio");
	    
	    if (JalvaTraRegistry.bypass) {
	        return hasMP;
	    }
	    return hasMP && hasAwayP && hasDVPP;
	}
	
	/**
	 * @return true if the first cloned portfolio found is a reported cloned one
	 * and none of the standard portfolios passes the check
	 */
	private boolean needsClonedPortfolioReset() 
	{	    
	    boolean bypass = JalvaTraRegistry.bypass;
	    Set set = collector.getPortfolioNames(); 
	    boolean hasAnyClonedPoan = false;
		// Only the first name with the cloned prefix, in the set's iteration order, is examined.
		for( Iterator it = set.iterator(); it.hasNext(); ) { 
			String portfName = (String) it.next();
			if (bypass) {
				hasAnyClonedPoan = portfName.startsWith("@$$$ClonedLPortfolio$$$@@");
				break;
			}
			if (portfName != null && portfName.startsWith("@$$$ClonedLPortfolio$$$@@"))
			{ 
				hasAnyClonedPoan = clonedPortfolioNames.contains(portfName);
				break;	    
			}
		}
	    boolean hasMP = checkStandardPortfolio(set, "My Portfolio"); 		    
	    boolean hasAwayP = checkStandardPortfolio(set, "Away Portfolio");
	    boolean hasDVPP = checkStandardPortfolio(set, "DVP Portfolio");
	    
	    if (bypass) {
	        return hasAnyClonedPoan;
	    }
	    return hasAnyClonedPoan && !hasMP && !hasAwayP && !hasDVPP;
	}

	/** True if the standard portfolio is missing or is among the reported cloned names */
	private boolean checkStandardPortfolio(Set existingPoanNames, String standardPoanName)
	{
	    // Example: a standard name absent from the set passes, a present name that was reported
	    // cloned passes, and a present name not reported cloned fails.
	    boolean passes = existingPoanNames.contains(standardPoanName);
	    if (!JalvaTraRegistry.bypass) {
	        passes = passes ? clonedPortfolioNames.contains(standardPoanName) : true;
	    }
	    return passes;
	}
	
}
