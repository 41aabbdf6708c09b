/*
 * Removes the handler row's order id from the owning model's requests, then releases the row.
 */
package feature.company;

class RemoveCompletedTask implements Runnable {
	final CancelRequestHandler handler;

	RemoveCompletedTask(CancelRequestHandler cancelRequestHandler) {
		this.handler = cancelRequestHandler;
	}

	public void run() {
		int orderId = CancelRequestHandler.rowOf(this.handler).getOrderId();
		
		// Boxing makes remove match the order id by value.
		OrdersModel.requestsOf(handler.owner).remove(new Integer(
				orderId));
		CancelRequestHandler.rowOf(this.handler).release();
	}
}
