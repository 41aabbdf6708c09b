package feature.yieldoptimizer;

import belvalio.AbstractContent;

import jclient.TradingClient;

import jxmlable.DontObfuscate;

import trader.tab.TabContext;
import trader.tab.TabEvent;

/**
 * Persisted state of a yield optimizer tab: whether the fed rates selector is on.
 */
public class OptimizerContent extends AbstractContent implements DontObfuscate {
	private boolean m_fedRatesSelected;

	public OptimizerContent() {
		super();
	}

	public OptimizerContent(OptimizerContent content) {
		super(content);
		m_fedRatesSelected = content.m_fedRatesSelected;
	}

	public boolean isFedRatesSelected() {
		return m_fedRatesSelected;
	}

	public void setFedRatesSelected(boolean selected) {
		m_fedRatesSelected = selected;
	}

	public void setup(TradingClient session, TabContext context) {
	}

	public void handleTabEvent(TabEvent event) {
	}

	public void cleanup() {
	}

	public boolean isEnabled() {
		return true;
	}
}
