/*
 * Runs the owning manager's resubscribe for the callback's contract, on the queue where it was
 * scheduled.
 */
package app.jalvatra;

class ResubscribeTask
implements Runnable
{
	final PriceReadyCallback source;
	
	ResubscribeTask( PriceReadyCallback acRecObserver)
	{
		this.source = acRecObserver;
	}

	public void run()
	{
		source.owner.resubscribe( source.conid);
	}
}
