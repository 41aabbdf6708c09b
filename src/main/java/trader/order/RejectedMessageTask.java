/*
 * Shows the rejection message's text in an error dialog, with empty text when the message is null,
 * then tells the owner's menu to cancel.
 */
package trader.order;

import ji18n.messages.LocalizedMessage;
import jutils.Log;

/**
 * Shows the rejection message and cancels.
 */
class RejectedMessageTask implements Runnable {
	final OrderEventListener2 owner;
	final LocalizedMessage message;

	RejectedMessageTask(OrderEventListener2 owner, LocalizedMessage message) {
		this.owner = owner;
		this.message = message;
	}

	public void run() {
		Log.showError(null, message == null ? "" : message.getText());
		owner.menu.onCancel();
	}
}
