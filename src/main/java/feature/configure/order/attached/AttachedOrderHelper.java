package feature.configure.order.attached;

import belvalio.AttachedOrderData2;
import belvalio.PriceTypeQuantityUnit;
import jclient.FixOrder;
import trader.order.ChildCreationInfo;
import trader.order.OrderOriginID;
import trader.order.OrderSink;

/**
 * Helpers for the attached orders of an order as its attached-order settings describe them.
 */
public final class AttachedOrderHelper {
	private AttachedOrderHelper() {
	}

	/** True when the request made at least one child of the order. */
	public static boolean hasNewChildren(FixOrder order, ChildCreationInfo info) {
		for (FixOrder child : info.getChildren()) {
			if (child.getParent() == order)
				return true;
		}
		return false;
	}

	/**
	 * Detaches the attached orders from the order: each becomes an order of its own, keeps the
	 * origin it is handed on with, and goes to the sink.
	 */
	public static void detach(AttachedOrderData2 data, FixOrder order, OrderOriginID origin, OrderSink sink) {
		FixOrder child = order.getCompanionOrder();
		order.setCompanionOrder(null);
		while (child != null && child != order) {
			FixOrder next = child.getCompanionOrder();
			child.setCompanionOrder(null);
			child.setParent(null);
			child.setOrigin(origin);
			sink.accept(child);
			child = next;
		}
	}

	/** The stop and stop limit prices the settings give for the order, as far as they are supported. */
	public static PriceTypeQuantityUnit[] resolveParams(AttachedOrderData2 data, FixOrder order) {
		return new PriceTypeQuantityUnit[] { data.getStop().resolve(data.isSupported()),
				data.getStopLimit().resolve(data.isSupported()) };
	}
}
