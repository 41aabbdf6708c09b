package feature.configure.order.attached;

import belvalio.AttachedOrderData2;
import jclient.FixOrder;
import trader.order.ChildCreationInfo;
import trader.order.OrderEventHandler;
import trader.order.OrderMessageSink;
import trader.order.OrderOriginID;
import trader.order.OrderSink;
import trader.order.PriceInfo;

/**
 * Attaches the child orders the attached-order settings describe to an order as it is made.
 */
public final class AttachedOrders {
	private AttachedOrders() {
	}

	/** Children are attached to the orders a handler passes on; the ignoring handler passes none. */
	public static boolean isEnabledFor(OrderEventHandler handler) {
		return handler != null && handler != OrderEventHandler.DEFAULT_HANDLER;
	}

	/**
	 * Attaches the stop and stop limit children of the settings to the order, priced from it; each
	 * child is kept in the info and queued. True when a child was made.
	 */
	public static boolean attach(AttachedOrderData2 data, FixOrder order, final ChildCreationInfo info, PriceInfo quote) {
		if (data == null || order == null || !PriceInfo.isValid(quote))
			return false;
		OrderSink sink = new OrderSink() {
			public void accept(FixOrder child) {
				info.add(child);
				OrderMessageSink.instance().accept(child);
			}
		};
		OrderMessageSink.attachStops(order, data.getStop(), data.getStopLimit(), OrderOriginID.UNKNOWN_ORODER_ORIGIN, sink);
		return AttachedOrderHelper.hasNewChildren(order, info);
	}
}
