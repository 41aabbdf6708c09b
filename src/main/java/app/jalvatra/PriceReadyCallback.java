/*
 * Price listener for one contract. The price value itself is unused: each onPrice only queues a
 * ResubscribeTask on the registry with zero delay.
 */
package app.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jclient.PriceListener;

class PriceReadyCallback
implements PriceListener
{
	final ContractID conid;
	final JalvaTraManager owner;
	
	PriceReadyCallback( JalvaTraManager rm, ContractID acConid)
	{
		this.owner = rm;
		this.conid = acConid;
	}
	
	public void onPrice( double price)
	{
		// hand the resubscribe over to the registry queue
		JalvaTraRegistry.getInstance().runLater( new ResubscribeTask( this), 0l);
	}

	/**
	 * A missing price queues nothing, so the contract is not resubscribed.
	 */
	public void onNoPrice()
	{
	}
}
