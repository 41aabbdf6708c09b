package trader.order;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where an order was made (a window, a tool, a hotkey). The name travels with the order as its
 * order reference. A fixed origin is kept when the order is handed on; any other is replaced by
 * the origin of the handler that sends it.
 */
public class OrderOriginID {
	private static final Map<String, OrderOriginID> BY_NAME = new ConcurrentHashMap<>();

	public static final OrderOriginID UNKNOWN_ORODER_ORIGIN = new OrderOriginID("", false);
	public static final OrderOriginID LIMITS_GUI = new OrderOriginID("LimitsGui", true);
	public static final OrderOriginID REVERSE_POSITION = new OrderOriginID("ReversePosition", false);
	public static final OrderOriginID DEPTH_TABLE_ORDER_ORIGIN = new OrderOriginID("DepthTable", false);
	public static final OrderOriginID PRESERVED_ORIGIN = new OrderOriginID("Preserved", false);

	private final String name;
	private final boolean fixed;

	public OrderOriginID(String name) {
		this(name, false);
	}
	public OrderOriginID(String name, boolean fixed) {
		this.name = name;
		this.fixed = fixed;
		BY_NAME.putIfAbsent(name, this);
	}
	public String getName() {
		return name;
	}
	public boolean isFixed() {
		return fixed;
	}
	public static boolean isFixedOrigin(OrderOriginID origin) {
		return origin != null && origin.fixed;
	}
	/** An origin given by name is fixed when the known origin of that name is. */
	public static boolean isFixedOrigin(String name) {
		return name != null && isFixedOrigin(BY_NAME.get(name));
	}
	@Override
	public String toString() {
		return name;
	}
}
