package trader.order.entry;

/**
 * The order ticket dialog's closing choices, handed to the listeners of the ticket.
 */
public class OrderDialog {
	/** How the user left the ticket. */
	public enum Action {
		TRANSMIT,
		CANCEL
	}

	private OrderDialog() {
	}
}
