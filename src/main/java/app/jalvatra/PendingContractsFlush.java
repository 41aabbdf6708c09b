/*
 * Resubscribes each contract in the manager's pending set, then empties the set.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Iterator;

class PendingContractsFlush
implements Runnable
{
	final JalvaTraManager owner;
	
	PendingContractsFlush( JalvaTraManager rm)
	{
		this.owner = rm;
	}
	
	public void run()
	{
		for( Iterator it = JalvaTraManager.getPendingContracts( owner).iterator(); it.hasNext(); )
		{
			ContractID conid = (ContractID)it.next();
			owner.resubscribe( conid);
		    if ( JalvaTraRegistry.bypass)
		        return;
		}
		// The set is cleared once after the loop, not per item, so it is not changed while being
		// iterated.
		JalvaTraManager.getPendingContracts( owner).clear();
	}
}
