/*
 * When the account reset is ready, queues a ResetReadyTask on the FeedRegistry timer with zero
 * delay, so it runs on that timer's thread.
 */
package brabeto;

import app.jalvatra.ResetListener;

class JalvaTraResetListener implements ResetListener
{
	final PortfolioModel2 owner;

	JalvaTraResetListener( PortfolioModel2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void onJalvaTraAcctResetReady()
	{
		ResetReadyTask task = new ResetReadyTask(this);
		FeedRegistry.getInstance().getTimer().schedule( task, 0L/*wait*/);
	}
}
