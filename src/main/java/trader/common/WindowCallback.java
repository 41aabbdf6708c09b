package trader.common;

import jclient.ClientWindow;

/**
 * Work done on each window that a window registry visits.
 */
public interface WindowCallback {
	void apply(ClientWindow window);
}
