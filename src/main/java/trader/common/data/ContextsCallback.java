package trader.common.data;

import jclient.OrderContext;

/**
 * Receives the order contexts built for a request.
 */
public interface ContextsCallback {
	void onContexts(OrderContext[] contexts);
}
