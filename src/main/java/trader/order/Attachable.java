package trader.order;

/**
 * An order handler that may attach child orders to the orders it handles.
 */
public interface Attachable {
	boolean isAttached();
}
