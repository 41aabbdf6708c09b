package scanner;

import feature.welcome.ReadyListener;

class WelcomeReadyListener
		implements ReadyListener
{
	/**
	 * When startup completes, the main window's layout is refreshed (the client reached through
	 * the owning task).
	 */
	@Override
	public void onReady()
	{
		owner.owner.client.getMainWindow().refreshLayout();
	}

	WelcomeReadyListener( final ConnectionCheckTask owner)
	{
		this.owner = owner;
	}

	final ConnectionCheckTask owner;
}
