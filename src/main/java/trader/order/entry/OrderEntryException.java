package trader.order.entry;

/**
 * Raised when an order ticket section cannot take or apply the values entered in it.
 */
public class OrderEntryException extends Exception {

	public OrderEntryException(String message) {
		super(message);
	}
}
