package trader.order;

import jfix.OrderPreviewResult;
import jutils.Log;
import trader.order.confirm.GeneralOrderConfirm;

/**
 * Opens the confirmation window with the preview result; its answer goes to the caller's callback.
 */
class PreviewResultTask implements Runnable {
	final OrderEventListener2 owner;
	final OrderPreviewResult result;

	PreviewResultTask(OrderEventListener2 owner, OrderPreviewResult result) {
		this.owner = owner;
		this.result = result;
	}

	public void run() {
		GeneralOrderConfirm.confirmWithId(null, owner.order, null, result, owner.menu);
	}
}
