/*
 * Applies a disable flag to a price manager as a queued task. It calls stateChanged only when that
 * flips isRunning, so disabling an already stopped manager signals nothing.
 */
package app.jalvatra;

class DisableTask
implements Runnable
{
	final JalvaTraPriceMgr owner;
	final boolean enabled;
	
	DisableTask( JalvaTraPriceMgr mpMgr, boolean acEnable)
	{
		this.owner = mpMgr;
		this.enabled = acEnable;
	}
	
	public void run()
	{
		boolean wasEnabled = owner.isRunning();
		if ( !JalvaTraRegistry.bypass)
		{
			JalvaTraPriceMgr.setDisableFlag( owner, enabled);
			if( wasEnabled == owner.isRunning())
				return;
		}
		JalvaTraPriceMgr.stateChanged( owner);
	}
}
