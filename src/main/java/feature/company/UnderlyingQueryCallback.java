package feature.company;

import jclient.ContractRequest;
import jclient.OrderContext;

import jutils.Log;

/**
 * Callback used to keep track of underlying load requests
 *
 */
class UnderlyingQueryCallback implements trader.common.data.DataCallback {
	final CalendarDataLoader loader;
	final ContractRequest request;
	final CompanyConfig config;

	UnderlyingQueryCallback(CompanyConfig config, CalendarDataLoader company_es_calendar_Loader, ContractRequest request) {
		this.config = config;
		this.loader = company_es_calendar_Loader;
		this.request = request;
	}

	/**
	 * An unresolved order counts as a failure, so the loader still drops the request and can
	 * finish.
	 */
	public void onReceived(OrderContext order) {
		if (order.isResolved()) {
			// The request has been satisfied
			loader.register(order);
		} else {
			loader.fail(request);
		}
	}

	/**
	 * A rejection also counts as a failure, so the pending request is still removed.
	 */
	public void onRejected(String reason) {
		// The request is rejected
		Log.warn("Query for final underlying for conId=" + request.getConId() + " has been rejected");
		loader.fail(request);
	}
}
