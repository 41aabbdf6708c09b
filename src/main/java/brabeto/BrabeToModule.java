package brabeto;

import jclient.TradingClient;

/**
 * The analysis part of the client: once the session is ready it follows the check-risk feature.
 */
class BrabeToModule
{
	BrabeToModule(TradingClient client)
	{
		client.getLifecycle().addListener(new StartupListener(this, client));
	}
}
