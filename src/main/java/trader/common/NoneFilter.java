/*
 * Refuses every window: accepts returns false for any input.
 */
package trader.common;

import jclient.ClientWindow;

class NoneFilter implements SlotFilter {
	public boolean accepts(ClientWindow window) {
		return false;
	}
}
