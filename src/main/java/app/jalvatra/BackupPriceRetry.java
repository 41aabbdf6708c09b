/*
 * Retries looking up a valid theoretical price set for an underlying, so that a custom price scan
 * can be created from its underlying mid price. The run reschedules itself on the manager's
 * executor with a 60000 delay. The contract's entry in the manager's retry-count map keeps the
 * chain going.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jutils.Log;

import calvarel.ia.TheoreticalPriceSet;

import var.TpsManager;

@SuppressWarnings("rawtypes")
class BackupPriceRetry
implements Runnable
{
	final ContractID conid;
	final JalvaTraManager owner;
	
	BackupPriceRetry( JalvaTraManager rm, ContractID conid)
	{
		this.owner = rm;
		this.conid = conid;
	}
	
	public void run()
	{
        if ( JalvaTraRegistry.bypass || (!JalvaTraManager.isActive( owner)))
            return;  // not active
		
        // Once a custom scan exists, the count is removed, so this run and any later one end here.
        if ( JalvaTraManager.getCustomScans( owner).get( conid) != null)
		{
			JalvaTraManager.getRetryCounts( owner).remove( conid); // a custom scan already exists
			return;
		}

		Integer count = (Integer)JalvaTraManager.getRetryCounts( owner).get( conid);
        if ( count == null)
			return;

        // With an entry of 1, lookups run at counts 1 and 2. The run that sees 3 logs and stops
        // rescheduling.
        if ( count.intValue() >= 3)
		{
			Log.info( "No backup tps price to create custom pricescan for und family " + conid);
			return;
		}

		JalvaTraManager.getRetryCounts( owner).put( conid, count.intValue() + 1);
		TheoreticalPriceSet tps = TpsManager.getInstance().lookupTps( conid);
        double uPrice;
        if ( (tps != null) && tps.isValid())
		{
            uPrice = tps.getUnderlyingMidPrice();
			// The count is removed before the scan is created, so the next scheduled run finds a
			// custom scan or no entry and ends.
			JalvaTraManager.getRetryCounts( owner).remove( conid);
			JalvaTraManager.getCustomScanCreator( owner).createCustomScan( conid, uPrice);
		}
		// check again in a minute
		JalvaTraManager.getExecutor( owner).schedule( this, 60000l);
	}
}
