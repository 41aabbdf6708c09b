package trader.order;

import jexec.OrderRejection;
import jutils.Log;

/**
 * Shows why the server rejected the order and cancels.
 */
class RejectionTask implements Runnable {
	final OrderEventListener2 owner;
	final OrderRejection rejection;

	RejectionTask(OrderEventListener2 owner, OrderRejection rejection) {
		this.owner = owner;
		this.rejection = rejection;
	}

	public void run() {
		Log.showError(null, rejection == null ? "" : rejection.getReason());
		owner.menu.onCancel();
	}
}
