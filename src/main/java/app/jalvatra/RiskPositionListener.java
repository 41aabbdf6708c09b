/*
 * Portfolio observer that mostly logs events while tracking which contracts still lack a scenario
 * risk measure. onPositionsResolved adds such contracts to the pending set. onContractRiskChanged
 * removes them once market data carries a scenario risk measure. markResolved removes them and
 * keeps them out afterwards. Several callbacks have empty bodies.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

import jalvatra.api.ContractRiskITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;

public class RiskPositionListener
implements RiskPositionObserverITF
{
	// Contracts whose scenario risk is still pending
	private final Set pendingConids;
	// Contracts already marked resolved; they are not added to the pending set again
	private final Set resolvedConids;

	public void onContractParameterExtendedAttributesChanged(List changedContractRisks, EADSeqSet newExtendedAttributes)
	{
	}

	public void onContractRiskChanged(Map marketDataMap)
	{
		Collection dataC = pendingConids;
        if ( !JalvaTraRegistry.bypass)
        {
    		// With nothing pending, the market data map is not scanned at all.
    		if( pendingConids.isEmpty())
    			return; // nothing pending
    		dataC = marketDataMap.values();
        }		

		Iterator dataIt = dataC.iterator();
		while( dataIt.hasNext())
		{
			ContractRiskITF riskData = (ContractRiskITF)dataIt.next();
			ContractID conid = riskData.getContractParameter().getConid();
			// Only pending contracts are checked; others in the update are ignored even if they
			// carry a scenario risk.
			if( pendingConids.contains( conid))
			{
                Object pricedScenario = riskData.getScenarioRiskMeasure();
				// A contract whose scenario risk is still null stays pending until a later update
				// carries one.
				if( pricedScenario != null)
				{
					Log.info( conid + " scenarioRisk ready onContractRiskChanged");
					pendingConids.remove( conid);
				}
			}
            if ( JalvaTraRegistry.bypass)
                break;
		}
	}

	public void onPositionExtendedAttributesChanged(List changedRiskPositions, EADSeqSet newExtendedAttributes)
	{
	}

	public void onPositionSizesChanged(List changed)
	{
		// Builds a single multi-line log entry, one line per changed position with its size.
		StringBuffer sb = new StringBuffer("onPositionSizeChanged: " + changed.size() + "\n");
		Iterator it = changed.iterator();
		while( it.hasNext())
		{
			RiskPosition pos = (RiskPosition)it.next();
			sb.append( pos.describeContract() + " sz=" + pos.getPositionSize() + "\n");
            if ( JalvaTraRegistry.bypass)
                return;
		}
		Log.info(sb.toString());
	}

	public void onPositionsResolveFailed(Map conidsNotResolved, String reason)
	{
		// Only logs; the contracts that failed are not taken out of the pending set.
		Log.warn( "onPositionsResolveFailed: " + conidsNotResolved);
	}

	public void onPositionsResolved(List resolved)
	{
		StringBuffer sb = new StringBuffer("onPositionsResolved: " + resolved.size() + "\n");
		Iterator it = resolved.iterator();
		while( it.hasNext())
		{
			RiskPosition pos = (RiskPosition)it.next();
			ContractID conid  = pos.getContractId();
            if ( JalvaTraRegistry.bypass)
                return;
			// Positions with a DUSID, or any position when verbose logging is on, get a full
			// description and may go pending. Others get only a short line and are never tracked.
			if( pos.hasDUSID() || Log.isVerbose()) // only if known
			{
				sb.append( pos.describe());
				if( pos.getPositionScenarioRisk() == null)
				{
                    // A contract already marked resolved stays out of the pending set even when
                    // its position still has no scenario risk.
                    if ( !resolvedConids.contains(conid))
                        pendingConids.add(conid);
				}
			}
			else
				sb.append( pos.describeContract() + "(" + conid + ")" +  pos.getPositionSize());
			sb.append( "\n");
            if ( JalvaTraRegistry.bypass)
                break;
		}
		Log.info(sb.toString());
	}

	public void onPositionsResolving(Map newRiskPositions, String baseCCy)
	{
		Log.info("onPositionsResolving: " + baseCCy + " " + newRiskPositions.size() + "\n" + newRiskPositions.toString());
	}

	public void onPortfolioRenamed( String oldName, String newName)
	{
        String msg;
        if ( !JalvaTraRegistry.bypass)
        {
            // A null old name is logged as the portfolio closing.
            if (oldName == null)
    			msg = "Portfolio " + newName + " closed";
    		else
    			msg = "Portfolio " + newName + " renamed to " + oldName;
        }
        else
            msg = oldName;
		Log.info( msg);
	}

	public void onPortfolioExtendedAttributesChanged( RiskPortfolioITF changedPortfolio, EADSeqSet EADs)
	{
	}

	public RiskPositionListener()
	{
		this.pendingConids = new HashSet();
		this.resolvedConids = new HashSet();
	}
	
	/**
	 * Settles a contract from outside: it leaves the pending set now, and later
	 * onPositionsResolved calls will not add it back.
	 */
	public void markResolved( ContractID acConid)
	{
		resolvedConids.add( acConid);
		pendingConids.remove( acConid);
	}

	public void startRefreshSession()
	{
	}

	public void endRefreshSession()
	{
	}

	public void onPortfolioResumed(List riskPositionsData)
	{
	}

	public void onPortfolioReset(List portfolios)
	{
		Log.info( "onPortfolioReset " + portfolios);
	}

	public void onPortfolioSuspended(List riskProfileData)
	{
	}

	public void onQuickPortfolioAvailable(String portfolioName)
	{
	}
}
