package pelbetec;

/**
 * The "Sell_Facilitation" hotkey: creates a sell facilitation order from its template.
 */
public class SellFacilitationAction extends CreateOrderAction {

	public static final SellFacilitationAction INSTANCE = new SellFacilitationAction();

	public SellFacilitationAction() {
		super("Sell_Facilitation", SELL);
	}
}
