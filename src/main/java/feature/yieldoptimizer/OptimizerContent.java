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

	/** The page's fed-rates choice is taken into this content as the settings are saved. */
	public void handleTabEvent(TabEvent event) {
		if (event instanceof OptimizerWindow)
			((OptimizerWindow) event).saveContent();
	}

	public void cleanup() {
	}

	/**
	 * Adds the optimizer page of the session's account, with the saved optimizer settings, to the
	 * window.
	 */
	@Override
	public void setup(TradingClient session, TabContext context) {
		String digits = session.getAccount() == null ? "" : session.getAccount().replaceAll("[^0-9]", "");
		OptimizerWindow window = new OptimizerWindow(session.getMainWindow(), digits.length() == 0 ? 0L : Long.parseLong(digits),
				session.getSettings().getTraderSettings().getOptimizerConfig());
		window.setContent(this);
		context.addTab(window, trader.tab.TabPlacement.DEFAULT);
	}

	public boolean isEnabled() {
		return true;
	}
}
