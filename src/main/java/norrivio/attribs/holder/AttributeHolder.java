package norrivio.attribs.holder;

import jclient.FixOrder;
import norrivio.Attributes;
import syvivio.OrderType;

/**
 * Reads the order-shaping attributes (algo type, exec instruction, order type) from an attribute
 * set, falling back to the order's own attributes.
 */
public class AttributeHolder {
	public static final String ALGO_TYPE = "AlgoType";
	public static final String EXEC_INST = "ExecInst";
	public static final String ORDER_TYPE = "OrderType";
	public static final String SIDE = "Side";

	private AttributeHolder() {
	}

	private static Object valueOf(FixOrder order, Attributes set, String key) {
		Object value = set == null ? null : set.get(key);
		if (value == null && order != null)
			value = order.getAttributes().get(key);
		return value;
	}

	/** The algo type (strategy) of the order, or null. */
	public static String getAlgoType(FixOrder order, Attributes set) {
		Object value = valueOf(order, set, ALGO_TYPE);
		if (value == null)
			value = set != null && set.getStrategy() != null ? set.getStrategy() : order == null ? null : order.getAttributes().getStrategy();
		return value == null ? null : value.toString();
	}

	/** The first exec-instruction character, '0' when there is none. */
	public static char getExecInst(FixOrder order, Attributes set) {
		Object value = valueOf(order, set, EXEC_INST);
		String text = value == null ? "" : value.toString();
		return text.isEmpty() ? '0' : text.charAt(0);
	}

	/** The order type chosen in the set, else the order's own type. */
	public static OrderType orderTypeOf(FixOrder order, Attributes set) {
		Object value = valueOf(order, set, ORDER_TYPE);
		if (value instanceof OrderType)
			return (OrderType) value;
		Object own = order == null ? null : order.getOrderType();
		if (own instanceof OrderType)
			return (OrderType) own;
		return OrderType.fromCreatorCode(own == null ? null : own.toString());
	}

	/** The order's attributes as they would be with the given type and side. */
	public static Attributes attributesFor(FixOrder order, OrderType type, String side) {
		Attributes set = new Attributes();
		if (order != null)
			set.putAll(order.getAttributes());
		set.set(ORDER_TYPE, type);
		set.set(SIDE, side);
		return set;
	}
}
