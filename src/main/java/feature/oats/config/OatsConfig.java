package feature.oats.config;

import java.util.List;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

/** The OATS section of the settings file: the defaults put on orders. */
public class OatsConfig implements DontObfuscate {

	private OatsDefault m_defaults;
	private transient TradingClient m_client;

	public void init(TradingClient app) {
		m_client = app;
		getDefaults();
	}

	public OatsDefault getDefaults() {
		if (m_defaults == null) {
			m_defaults = new OatsDefault();
		}
		return m_defaults;
	}

	/** The OATS values an order of the account (or of the listed accounts) gets. */
	public String describeForOrder(String accountId, List accounts) {
		String who = accountId != null ? accountId : String.valueOf( accounts);
		return who + ": " + getDefaults().summarize();
	}
}
