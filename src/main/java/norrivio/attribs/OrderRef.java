package norrivio.attribs;

/**
 * The order reference attribute: the key under which an order's reference text is kept in its
 * Attributes (the same name Attributes.setOrderRef writes).
 */
public final class OrderRef {
	public static final String KEY = "OrderRef";

	private OrderRef() {
	}
}
