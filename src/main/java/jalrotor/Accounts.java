package jalrotor;

import brabeto.PortfolioModel;
import jclient.TradingClient;

/**
 * The accounts of the session; the portfolio is the one of the current account.
 */
public class Accounts {
	public static final Accounts INSTANCE = new Accounts();

	public PortfolioModel portfolio() {
		return TradingClient.getInstance().getPortfolio();
	}
}
