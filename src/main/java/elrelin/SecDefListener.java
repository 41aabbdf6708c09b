package elrelin;

import jclient.OrderContext;

/**
 * Listener of a contract lookup: the contracts found, or an error.
 */
public interface SecDefListener {
	void onContracts(OrderContext[] contexts);

	void onError(String error);
}
