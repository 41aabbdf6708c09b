/*
 * Keeps the client session passed in at construction as a callback for that session.
 */
package trader.common;

import jclient.ClientCallback;
import jclient.ClientSession;

class ClientListener implements ClientCallback
{
	final ClientSession host;
	ClientListener(final ClientSession owner)
	{
		this.host = owner;
	}
}
