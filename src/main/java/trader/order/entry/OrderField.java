package trader.order.entry;

/**
 * An order-entry field that is not itself a component; an error about it moves the focus to its
 * entry control.
 */
public interface OrderField {
	void focusEntry();
}
