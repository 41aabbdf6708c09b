package pelbetec;

/**
 * The menu's "Sell": an order on the sell side from the default template.
 */
public class DefaultSellAction extends CreateOrderAction {

	public static final DefaultSellAction INSTANCE = new DefaultSellAction();

	public DefaultSellAction() {
		super("Sell", SELL);
	}
}
