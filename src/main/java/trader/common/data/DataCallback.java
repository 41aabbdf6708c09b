package trader.common.data;

import jclient.Contract2;
import jclient.OrderContext;

/**
 * Receives data that was asked for: an order built from a request, a loaded contract, or an
 * error. Each answer is handed on to its older name, so an implementation overrides the one it
 * knows (onResult or onReceived for orders, onLoaded for contracts, onRejected for errors).
 */
public interface DataCallback {
	default void onOrder(OrderContext order) {
		onResult(order);
	}
	default void onResult(OrderContext order) {
		onReceived(order);
	}
	default void onReceived(OrderContext order) {
	}
	default void onContract(Contract2 contract) {
		onLoaded(contract);
	}
	default void onLoaded(Contract2 contract) {
	}
	default void onError(String message) {
		onRejected(message);
	}
	default void onRejected(String message) {
	}
}
