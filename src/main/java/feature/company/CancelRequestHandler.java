/*
 * Keeps an order table row and its model; on a result it queues a RemoveCompletedTask with the
 * client's invokeLater, which drops the row's order id from the model and releases the row.
 */
package feature.company;

import jclient.OrderContext;
import jclient.TradingClient;
import jclient.TableRow;

class CancelRequestHandler implements CompanyResultCallback {
	private final TableRow row;
	final OrdersModel owner;

	private CancelRequestHandler(OrdersModel owner, TableRow row) {
		this.owner = owner;
		this.row = row;
	}

	public void onResult(OrderContext tick) {
		TradingClient.getInstance().invokeLater(new RemoveCompletedTask(this));
	}

	CancelRequestHandler(OrdersModel owner, TableRow row, CompanyEmptyHolder marker) {
		this(owner, row);
	}

	static TableRow rowOf(CancelRequestHandler handler) {
		return handler.row;
	}
}
