package scanner;

import feature.welcome.ReadyListener;

class WelcomeReadyListener
		implements ReadyListener
{
	/**
	 * When the welcome feature reports ready, this shows the welcome controller reached through
	 * the owning task.
	 */
	@Override
	public void onReady()
	{
		owner.owner.panel.getWelcomeController().show();
	}

	WelcomeReadyListener( final ConnectionCheckTask owner)
	{
		this.owner = owner;
	}

	final ConnectionCheckTask owner;
}
