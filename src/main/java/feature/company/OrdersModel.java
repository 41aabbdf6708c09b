package feature.company;

import java.util.HashMap;
import java.util.Map;

/** The orders of the company view with a cancel still pending, by order id. */
class OrdersModel {
	private final Map requests = new HashMap();

	static Map requestsOf(OrdersModel model) {
		return model.requests;
	}
}
