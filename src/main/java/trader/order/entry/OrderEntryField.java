package trader.order.entry;

/**
 * A field of the order ticket that can be marked as checked: the ticket highlights it.
 */
public interface OrderEntryField {
	boolean isChecked();

	void setChecked(boolean checked);
}
