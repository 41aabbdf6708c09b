package jalrotor.portfolio;

import jclient.TradingClient;

/**
 * The portfolio tables' account choice.
 */
public final class PortfolioAccountChoice {
	private PortfolioAccountChoice() {
	}

	/**
	 * The account (or account group) whose portfolio is subscribed: the requested one when given,
	 * else the session's current account when asked for, else "All" when all accounts may be shown.
	 */
	public static String getCurrentlySubscribedGroup(String requested, boolean useCurrentAccount, boolean allowAll) {
		if (requested != null && requested.length() > 0)
			return requested;
		TradingClient client = TradingClient.getInstance();
		if (useCurrentAccount && client != null && client.getAccount() != null && client.getAccount().length() > 0)
			return client.getAccount();
		return allowAll ? "All" : null;
	}
}
