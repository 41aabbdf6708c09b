package trader.order.entry;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

/** The order ticket's section of the settings file. */
public class OrderTicketConfig implements DontObfuscate {

	private transient TradingClient m_client;

	/** Ties the loaded section to the running client. */
	public void init(TradingClient app) {
		m_client = app;
	}

	protected TradingClient getClient() {
		return m_client;
	}
}
