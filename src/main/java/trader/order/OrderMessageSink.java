package trader.order;

import belvalio.AlgoExchangeSettings;
import belvalio.AttachedOrderData2;
import belvalio.PriceTypeQuantityUnit;
import ixnorel.OrderMessageFactory;
import jclient.FixOrder;
import jclient.PriceType;
import jclient.TradingClient;
import jfix.SideUtil;
import pelbetec.ComponentSpec;
import syvivio.OrderType;

/**
 * The application's order sink and the helpers that make attached (child) orders. A child takes
 * its parent's contract, account and size on the opposite side; its price is derived from the
 * parent's by the attached-order settings. Each child is chained behind the parent's last attached
 * order and handed to the sink, which puts a new order in the queue for the user to transmit.
 */
public class OrderMessageSink implements OrderSink {
	private static final OrderMessageSink INSTANCE = new OrderMessageSink();

	protected OrderMessageSink() {
	}

	/** The submitters an order's submitter text lists, comma separated. */
	public static java.util.List splitSubmitters(String submitters) {
		java.util.List list = new java.util.ArrayList();
		if (submitters != null) {
			for (String s : submitters.split(",")) {
				if (s.trim().length() > 0)
					list.add(s.trim());
			}
		}
		return list;
	}

	public static OrderMessageSink instance() {
		return INSTANCE;
	}

	private final syvivio.ExchangeService exchangeService = new syvivio.ExchangeService();

	/** What the exchanges are for the orders sent: routed there already, or taking their algos. */
	public syvivio.ExchangeService getExchangeService() {
		return exchangeService;
	}

	/** The FIX status digit of a combo order's last report (5: replaced); -1 when it has none. */
	public static int getComboStatus(FixOrder order) {
		return Character.digit((char) order.getStatusCode(), 10);
	}

	/** The combo order has legs still to be sent with it. */
	public static boolean hasPendingLegs(FixOrder order) {
		return order.isCombo() && !order.isSubmitted() && !order.getLegs().isEmpty();
	}

	/** Every leg of the combo has its contract, so the legs can be traded. */
	public static boolean canActOnLegs(FixOrder order) {
		for (Object leg : order.getLegs()) {
			if (leg == null)
				return false;
		}
		return true;
	}

	public void accept(FixOrder order) {
		TradingClient client = TradingClient.getInstance();
		if (order == null || client == null)
			return;
		if (!order.isSubmitted())
			client.getOrderManager().queueOrders(new FixOrder[] { order }, order.getOrigin());
		client.refresh();
	}

	/**
	 * Reports a message about the order to the user on the status line; a rejection also becomes
	 * the reason the order was completed.
	 */
	public static void post(FixOrder order, OrderMessageFactory message) {
		if (order == null || message == null)
			return;
		if (message.isRejection())
			order.setCompletedReason(message.getText());
		order.fireChanged();
		TradingClient client = TradingClient.getInstance();
		if (client != null)
			client.setStatus(order.getOrderId() + ": " + message.getText());
	}

	/** The exchange lookup of the order found no exchange of that name: the user is told. */
	public static void fail(OrderCallback callback, String exchange, FixOrder order) {
		post(order, OrderMessageFactory.instance.createWarning(ji18n.Language.translate("Exchange_not_found") + " " + exchange));
	}

	/** The order is routed to the exchange found, which the algo settings keep. */
	public static void resolve(String exchange, FixOrder order, AlgoExchangeSettings settings) {
		if (settings != null)
			settings.setAlgoExchange(exchange);
		order.setDestination(exchange);
		order.fireChanged();
	}

	/** Sends the order with the side the user chose. */
	public static void submit(FixOrder order, char side) {
		order.setSide(side);
		TradingClient client = TradingClient.getInstance();
		if (client != null)
			client.getOrderManager().transmit(order);
	}

	/**
	 * The offset a price input gives: an amount added to a price taken from the market or the
	 * parent; an absolute price, or none, has no offset.
	 */
	public static double toOffset(double value, PriceType type) {
		if (type == null || type == PriceType.NONE || type == PriceType.ABSOLUTE || Double.isNaN(value)
				|| value == Double.MAX_VALUE)
			return 0;
		return value;
	}

	/** The type of the child order the order's attached-order settings ask for. */
	public static OrderType getChildType(FixOrder order) {
		return order.getDefaults().getAttachedData().getOrderKind();
	}

	/** A child of the given type, priced from the attached-order settings of the parent. */
	public static FixOrder createChildOfType(FixOrder parent, OrderType type, OrderOriginID origin, OrderSink sink) {
		AttachedOrderData2 data = parent.getDefaults().getAttachedData();
		FixOrder child = newChild(parent, type, origin, parent.getQuantity());
		if (type.isStopType() || type == OrderType.STOP_LIMIT)
			child.setStopPrice(priceOf(parent, data.getStop()));
		if (type == OrderType.STOP_LIMIT)
			child.setPrice(priceOf(parent, data.getStopLimit()));
		else if (type.hasLimitPrice())
			child.setPrice(priceOf(parent, data.getLimit()));
		return attach(parent, child, sink);
	}

	/** The limit child of the order; null when it already has one (only one is allowed). */
	public static FixOrder createChild(FixOrder parent, OrderOriginID origin, OrderSink sink) {
		return hasChildOfType(parent, OrderType.NONE) ? null : createChildOfType(parent, OrderType.NONE, origin, sink);
	}

	/** The pegged child of the order; null when it already has one. */
	public static FixOrder createPeggedChild(FixOrder parent, OrderOriginID origin, OrderSink sink) {
		return hasChildOfType(parent, OrderType.PEGGED) ? null : createChildOfType(parent, OrderType.PEGGED, origin, sink);
	}

	/** The alternative child: a stop limit order. */
	public static FixOrder createAltChild(FixOrder parent, OrderOriginID origin, OrderSink sink) {
		return createChildOfType(parent, OrderType.STOP_LIMIT, origin, sink);
	}

	/** A stop child and a stop limit child, each when its price is given. */
	public static void attachStops(FixOrder parent, PriceTypeQuantityUnit stop, PriceTypeQuantityUnit stopLimit,
			OrderOriginID origin, OrderSink sink) {
		if (stop != null && stop.getPriceType() != PriceType.NONE) {
			FixOrder child = newChild(parent, OrderType.STOP, origin, parent.getQuantity());
			child.setStopPrice(priceOf(parent, stop));
			attach(parent, child, sink);
		}
		if (stopLimit != null && stopLimit.getPriceType() != PriceType.NONE) {
			FixOrder child = newChild(parent, OrderType.STOP_LIMIT, origin, parent.getQuantity());
			child.setStopPrice(priceOf(parent, stop != null ? stop : stopLimit));
			child.setPrice(priceOf(parent, stopLimit));
			attach(parent, child, sink);
		}
	}

	/** The stops of attachStops and a trailing stop trailing the parent's price by the amount. */
	public static void attachStopsWithTrailing(FixOrder parent, PriceTypeQuantityUnit stop, PriceTypeQuantityUnit stopLimit,
			double trailingAmount, OrderOriginID origin, OrderSink sink) {
		attachStops(parent, stop, stopLimit, origin, sink);
		if (trailingAmount != Double.MAX_VALUE && parent.getPrice() != Double.MAX_VALUE) {
			FixOrder child = newChild(parent, OrderType.TRAILING_STOP, origin, parent.getQuantity());
			child.setStopPrice(parent.isBuy() ? parent.getPrice() - trailingAmount : parent.getPrice() + trailingAmount);
			attach(parent, child, sink);
		}
	}

	/**
	 * Replaces the attached orders of the parent: the present ones are cancelled, then the stops of
	 * the resolved parameters are attached again in the component size; with resendMo a market
	 * child is sent too.
	 */
	public static void resendAttached(FixOrder parent, OrderOriginID origin, AttachedOrderData2 data,
			PriceTypeQuantityUnit[] params, boolean resendMo, ComponentSpec spec, OrderSink sink) {
		TradingClient client = TradingClient.getInstance();
		for (FixOrder c = parent.getCompanionOrder(); c != null && c != parent; c = c.getCompanionOrder()) {
			if (client != null)
				client.getOrderManager().cancelOrder(c);
		}
		parent.setCompanionOrder(null);
		int size = spec != null && spec.getInitSize() > 0 && spec.getInitSize() != Integer.MAX_VALUE
				? spec.getInitSize() : parent.getQuantity();
		if (params.length > 0 && params[0].getPriceType() != PriceType.NONE) {
			FixOrder child = newChild(parent, OrderType.STOP, origin, size);
			child.setStopPrice(priceOf(parent, params[0]));
			attach(parent, child, sink);
		}
		if (params.length > 1 && params[1].getPriceType() != PriceType.NONE) {
			FixOrder child = newChild(parent, OrderType.STOP_LIMIT, origin, size);
			child.setStopPrice(priceOf(parent, params[0]));
			child.setPrice(priceOf(parent, params[1]));
			attach(parent, child, sink);
		}
		if (resendMo)
			attach(parent, newChild(parent, OrderType.MARKET, origin, size), sink);
	}

	private static FixOrder newChild(FixOrder parent, OrderType type, OrderOriginID origin, int size) {
		FixOrder child = new FixOrder(parent.getContext());
		child.setParent(parent);
		child.setSide(SideUtil.reverse(parent.getAction()));
		child.setQuantity(size);
		child.setAccount(parent.getAccount());
		child.setTif(parent.getTif());
		child.setOrderType(type.getFixCode());
		child.setOrigin(origin);
		return child;
	}

	/** Chains the child behind the parent's last attached order and hands it to the sink. */
	private static FixOrder attach(FixOrder parent, FixOrder child, OrderSink sink) {
		FixOrder tail = parent;
		while (tail.getCompanionOrder() != null && tail.getCompanionOrder() != parent)
			tail = tail.getCompanionOrder();
		tail.setCompanionOrder(child);
		if (sink != null)
			sink.accept(child);
		return child;
	}

	private static boolean hasChildOfType(FixOrder parent, OrderType type) {
		for (FixOrder c = parent.getCompanionOrder(); c != null && c != parent; c = c.getCompanionOrder()) {
			if (type.getFixCode().equals(c.getOrderType()))
				return true;
		}
		return false;
	}

	/**
	 * The price a setting gives: an absolute price as written; otherwise the parent's price (the
	 * market price when the parent has none) moved by the offset, in percent when the unit says so.
	 * The offset moves up for a buy parent and down for a sell parent.
	 */
	static double priceOf(FixOrder parent, PriceTypeQuantityUnit spec) {
		if (spec == null || spec.getPriceType() == PriceType.NONE)
			return Double.MAX_VALUE;
		if (spec.getPriceType() == PriceType.ABSOLUTE)
			return spec.getQuantity();
		double base = parent.getPrice();
		if (base == Double.MAX_VALUE && parent.getContext() != null && parent.getContext().hasMarketPrice())
			base = parent.getContext().getMarketPrice();
		if (base == Double.MAX_VALUE)
			return Double.MAX_VALUE;
		double offset = spec.getUnit() == Unit.PERCENT ? base * spec.getQuantity() / 100d : spec.getQuantity();
		return parent.isBuy() ? base + offset : base - offset;
	}
}
