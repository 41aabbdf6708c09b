package trader.order;

import jutils.Log;

/**
 * Shows the server's text message about the order.
 */
class TextMessageTask implements Runnable {
	final OrderEventListener2 owner;
	final String message;

	TextMessageTask(OrderEventListener2 owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	public void run() {
		Log.showMessage(null, message);
	}
}
