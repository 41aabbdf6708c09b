package trader.order;

/**
 * The order message sinks the hotkeys hand to the order helpers.
 */
public final class OrderSinks {
	/** The application's own sink: messages go to the shared OrderMessageSink. */
	public static final OrderMessageSink DEFAULT = OrderMessageSink.instance();

	private OrderSinks() {
	}
}
