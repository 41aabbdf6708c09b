package feature.company.fundamentals.types;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

/** The fundamentals window's section of the settings file. */
public class FundamentalsConfig implements DontObfuscate {

	private transient TradingClient m_client;

	/** Ties the loaded section to the running client. */
	public void init(TradingClient app) {
		m_client = app;
	}

	protected TradingClient getClient() {
		return m_client;
	}
}
