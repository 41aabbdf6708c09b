package trader.common.web;

import jclient.TradingClient;
import trader.common.UrlOpener;

/**
 * Opens pages of the contract details site: the query given is appended to the configured
 * details address; nothing opens while none is configured.
 */
public final class BrowserLauncher {
	private BrowserLauncher() {
	}

	public static void openDetails(String query) {
		TradingClient client = TradingClient.getInstance();
		String base = client == null ? null : client.getUrls().getContractDetailsUrl();
		if (base == null || base.length() == 0)
			return;
		UrlOpener.open(base + query);
	}
}
