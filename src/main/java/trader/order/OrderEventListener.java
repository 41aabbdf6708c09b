package trader.order;

import jclient.FixOrder;
import jexec.OrderRejection;
import jfix.OrderPreviewResult;
import ji18n.messages.LocalizedMessage;

/**
 * Told what the server answered to an order sent for preview or transmission: the preview result
 * (accepted), an error, a rejection or a text message.
 * The order manager calls onPreviewResult, onRejected, reportError and onMessage; each hands the
 * event on to the other names listeners use for it, so a listener overrides whichever name it
 * knows.
 */
public interface OrderEventListener {

	/** A modal listener is answered before the order goes on. */
	default boolean isModal() {
		return false;
	}
	default boolean isEnabled() {
		return true;
	}
	default boolean isPersistent() {
		return false;
	}

	// ---- accepted: the preview result
	default void onPreviewResult(FixOrder order, OrderPreviewResult result) {
		sendOrder(order, result);
	}
	default void sendOrder(FixOrder order, OrderPreviewResult result) {
		onReady(order, result);
	}
	default void onReady(FixOrder order, OrderPreviewResult result) {
		onOrderAccepted(order, result);
	}
	default void onOrderAccepted(FixOrder order, OrderPreviewResult result) {
	}

	// ---- error with a message
	default void onRejected(FixOrder order, OrderPreviewResult result, LocalizedMessage message) {
		onOrderRejected(order, result, message);
	}
	default void onOrderRejected(FixOrder order, OrderPreviewResult result, LocalizedMessage message) {
		onError(order, result, message);
	}
	default void onError(FixOrder order, OrderPreviewResult result, LocalizedMessage message) {
		onOrderError(order, result, message);
	}
	default void onOrderError(FixOrder order, OrderPreviewResult result, LocalizedMessage message) {
	}

	// ---- rejection
	default void reportError(FixOrder order, OrderRejection rejection) {
		onRejected(order, rejection);
	}
	default void onRejected(FixOrder order, OrderRejection rejection) {
		onOrderRejected(order, rejection);
	}
	default void onOrderRejected(FixOrder order, OrderRejection rejection) {
	}

	// ---- text message
	default void onMessage(FixOrder order, OrderPreviewResult result, String text) {
		onOrderMessage(order, result, text);
	}
	default void onOrderMessage(FixOrder order, OrderPreviewResult result, String text) {
		onWarning(order, result, text);
	}
	default void onWarning(FixOrder order, OrderPreviewResult result, String text) {
	}
}
