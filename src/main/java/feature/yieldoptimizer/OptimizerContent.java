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

	/**
	 * Opens the optimizer window of the session's account with the saved optimizer settings; the
	 * window's tab is released when the window closes.
	 */
	@Override
	public void openTab(TradingClient client, boolean select, trader.tab.TabPlacement placement) {
		String digits = client.getAccount() == null ? "" : client.getAccount().replaceAll("[^0-9]", "");
		javax.swing.JFrame frame = new javax.swing.JFrame();
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		OptimizerWindow window = new OptimizerWindow(frame, digits.length() == 0 ? 0L : Long.parseLong(digits),
				client.getSettings().getTraderSettings().getOptimizerConfig());
		window.setContent(this);
		frame.setTitle(window.getTitle());
		final YieldOptimizerTab tab = window.open();
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosed(java.awt.event.WindowEvent e) {
				tab.release();
			}
		});
		if (select)
			frame.toFront();
	}

	public boolean isEnabled() {
		return true;
	}
}
