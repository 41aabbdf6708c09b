package pelbetec;

/**
 * The "Buy_Solicitation" hotkey: creates a buy order marked as solicited from its template.
 */
public class BuySolicitationAction extends CreateOrderAction {

	public static final BuySolicitationAction INSTANCE = new BuySolicitationAction();

	public BuySolicitationAction() {
		super("Buy_Solicitation", BUY);
	}
}
