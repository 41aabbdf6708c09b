package pelbetec;

/**
 * The "Buy_Facilitation" hotkey: creates a buy facilitation order from its template.
 */
public class BuyFacilitationAction extends CreateOrderAction {

	public static final BuyFacilitationAction INSTANCE = new BuyFacilitationAction();

	public BuyFacilitationAction() {
		super("Buy_Facilitation", BUY);
	}
}
