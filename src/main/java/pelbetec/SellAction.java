package pelbetec;

/**
 * The "Sell" hotkey: creates a sell order from its template.
 */
public class SellAction extends CreateOrderAction {

	public SellAction() {
		super("Sell", SELL);
	}
}
