package elrelin;

import jclient.OrderContext;

/**
 * Receives the contracts a definition lookup resolved to, or an error.
 */
public interface SecDefHandler {
	void onResult(OrderContext[] contexts);

	void onError(String errorMessage);
}
