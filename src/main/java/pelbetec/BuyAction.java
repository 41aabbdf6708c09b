package pelbetec;

/**
 * The "Buy" hotkey: creates a buy order from its template.
 */
public class BuyAction extends CreateOrderAction {

	public BuyAction() {
		super("Buy", BUY);
	}
}
