/*
 * Accepts every client window, so nothing is filtered out.
 */
package trader.common;

import jclient.ClientWindow;

class AllFilter implements SlotFilter {
	public boolean accepts(ClientWindow window) {
		return true;
	}
}
