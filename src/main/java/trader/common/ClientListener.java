package trader.common;

import jclient.ClientCallback;

/**
 * Holds the session this callback belongs to.
 */
class ClientListener implements ClientCallback
{
	final ClientSession host;
	ClientListener(final ClientSession owner)
	{
		this.host = owner;
	}
}
