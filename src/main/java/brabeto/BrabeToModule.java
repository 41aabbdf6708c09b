package brabeto;

import jclient.TradingClient;

/**
 * The analysis part of the client: once the session is ready it follows the check-risk feature.
 */
public class BrabeToModule
{
	public BrabeToModule(TradingClient client)
	{
		client.getLifecycle().addListener(new StartupListener(this, client));
	}
}
