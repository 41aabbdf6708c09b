package pelbetec;

/**
 * The "Sell_Solicitation" hotkey: creates a sell order marked as solicited from its template.
 */
public class SellSolicitationAction extends CreateOrderAction {

	public static final SellSolicitationAction INSTANCE = new SellSolicitationAction();

	public SellSolicitationAction() {
		super("Sell_Solicitation", SELL);
	}
}
