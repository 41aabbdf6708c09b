package belvalio;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

/** The order wizard's section of the settings file. */
public class OrderWizardSettings implements DontObfuscate {

	private transient TradingClient m_client;

	/** Ties the section to the running client once the settings are loaded. */
	public void init(TradingClient tc) {
		m_client = tc;
	}

	public TradingClient getClient() {
		return m_client;
	}
}
