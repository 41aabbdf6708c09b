package trader.cm;

/**
 * The accounts of the session and what the account window shows of them.
 */
public class AccountManager {
	private final LayoutController layoutController = new LayoutController();

	/** The column layouts of the account window's tables. */
	public LayoutController getLayoutController() {
		return layoutController;
	}
}
