/*
 * Receives price scan results from the transporter and hands the ones meant for its manager to the
 * manager's executor. A result is accepted only when the price scan id equals the manager's
 * scenario id and the manager is active. Accepted sets go to a TheoreticalPriceSetTask and
 * rejections to a TpsRejectedTask, both scheduled with zero delay.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jutils.Log;

import zentalix.PscanTransporterITF;
import zentalix.PscanTransporterObserverITF;

class TpsObserver
implements PscanTransporterObserverITF
{
	final JalvaTraManager owner;
	
	TpsObserver(JalvaTraManager rm)
	{
		owner = rm;
	}
	
	public void onTPSReady(PscanTransporterITF.PscanServerType serverType, String priceScanIdUsed, @SuppressWarnings("rawtypes") List tpsList)
	{
		String scenarioId = JalvaTraManager.getScenarioId( owner);
		// The manager's scenario id must be non-null, as equals is called on it.
		boolean accept = scenarioId.equals( priceScanIdUsed);
        if ( !JalvaTraRegistry.bypass)
        {
    		if( !accept)
    			return;  // not our scenario 
    		accept = JalvaTraManager.isActive( owner);
        }
		if( !accept)
			return;  // not active

		// The list is copied before scheduling, so the task keeps its own list if the transporter
		// later changes the one passed in.
		ArrayList copy = new ArrayList(tpsList);
		TheoreticalPriceSetTask tpsTask = new TheoreticalPriceSetTask( this, copy);
		JalvaTraManager.getExecutor( owner).schedule( tpsTask, 0l);
	}
	
	public void onTPSRejected(PscanTransporterITF.PscanServerType serverType, String priceScanIdUsed, ContractID duid, String message)
	{
		String scenarioId = JalvaTraManager.getScenarioId( owner);
		boolean accept = scenarioId.equals( priceScanIdUsed);
        if ( !JalvaTraRegistry.bypass)
        {
    		if( !accept)
    			return;  // not our scenario
    		accept = JalvaTraManager.isActive( owner);
        }
		if( !accept)
			return;  // not active
        
		// The rejection is logged before queueing, so the log line appears even though the task
		// runs later.
		Log.info( JalvaTraManager.getName( owner) + " reject tps " + duid + " " + message);
		TpsRejectedTask tpsRejectedTask = new TpsRejectedTask( this, duid);
		JalvaTraManager.getExecutor( owner).schedule( tpsRejectedTask, 0l);
	}
	
	/**
	 * Closing volatility data is ignored.
	 */
	public void onClosingVolReady(PscanTransporterITF.PscanServerType serverType, Map volMap)
	{
	}
}
