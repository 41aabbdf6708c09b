package pelbetec;

/**
 * The menu's "Buy": an order on the buy side from the default template.
 */
public class DefaultBuyAction extends CreateOrderAction {

	public static final DefaultBuyAction INSTANCE = new DefaultBuyAction();

	public DefaultBuyAction() {
		super("Buy", BUY);
	}
}
