package belvalio;

import jxmlable.DontObfuscate;

/** The completed-orders part of a saved page: how far back completed orders are shown. */
public class CompletedOrderSettings implements DontObfuscate {

	private int m_period;

	public CompletedOrderSettings() {
	}

	public CompletedOrderSettings(int period) {
		m_period = period;
	}

	public int getPeriod() {
		return m_period;
	}

	public void setPeriod(int period) {
		m_period = period;
	}
}
