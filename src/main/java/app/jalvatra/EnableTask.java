/*
 * Applies an enable flag to a price manager as a queued task. It notifies stateChanged only if
 * isRunning differs before and after, so repeated enables of a running manager stay silent.
 */
package app.jalvatra;

class EnableTask
implements Runnable
{
	final JalvaTraPriceMgr owner;
	final boolean enabled;
	
	EnableTask( JalvaTraPriceMgr mpMgr, boolean acEnable)
	{
		this.owner = mpMgr;
		this.enabled = acEnable;
	}
	
	public void run()
	{
		boolean wasEnabled = owner.isRunning();
		if ( !JalvaTraRegistry.bypass)
		{
			JalvaTraPriceMgr.setEnableFlag( owner, enabled);
			if( wasEnabled == owner.isRunning())
				return;
		}
		JalvaTraPriceMgr.stateChanged( owner);
	}
}
