package syvivio;

/**
 * The order types and features last offered for a contract group, as the order types of a form
 * are built from; NONE allows every type.
 */
public class OrderSelection extends TypeContext {
	public static final OrderSelection NONE = new OrderSelection();
}
