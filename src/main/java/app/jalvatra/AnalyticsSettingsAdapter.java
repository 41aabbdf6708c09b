/*
 * Maps the query tool's analytics-setting getters and setters one-to-one onto the trading client's
 * AnalyticsSettings, resolves contract ids to order-context symbols, and supplies the current
 * account. Changing the cloned real portfolio setting also resets the cloned portfolio in the
 * registry.
 */
package app.jalvatra;

import brabeto.PortfolioRegistry;

import jclient.OrderContext;
import jclient.TradingClient;

import belvalio.AnalyticsSettings;

import calvarel.JConQueryToolAdapterIf;

import jalvatra.api.AccountITF;

class AnalyticsSettingsAdapter implements JConQueryToolAdapterIf {

	final RiskNavAdapter adapter;
	private final AnalyticsSettings settings;
	private final jalvatra.api.AccountITF currentAccount;

	AnalyticsSettingsAdapter(RiskNavAdapter adapter) {
		this.adapter = adapter;
		TradingClient usmPanel = TradingClient.getInstance();
		// Fetched once here; every accessor below reads and writes this same object.
		this.settings = usmPanel.getSettings().getAnalyticsSettings();
		// One CurrentAccount is built per adapter and getCurrentAccount always returns it.
		this.currentAccount = new CurrentAccount(this);
	}

	@Override public void analyticsSettingHedgeColumn(boolean value) {
		settings.setHedgeColumn(value);
	}

	@Override public boolean analyticsSettingHedgeColumn() {
		return settings.isHedgeColumn();
	}

	@Override public void analyticsSettingDownloadGlobalRisk(boolean value) {
		settings.setDownloadGlobalRisk(value);

	}

	@Override public boolean analyticsSettingDownloadGlobalRisk() {
		return settings.isDownloadGlobalRisk();
	}

	@Override public int analyticsSettingActualReport() {
		return settings.getActualReport();
	}

	@Override public void analyticsSettingActualReport(int value) {
		settings.setActualReport(value);
	}

	@Override public String analyticsSettingReport1() {
		return settings.getReport1();
	}

	@Override public void analyticsSettingReport1(String value) {
		settings.setReport1(value);

	}

	@Override public String analyticsSettingReport2() {
		return settings.getReport2();
	}

	@Override public void analyticsSettingReport2(String value) {
		settings.setReport2(value);

	}

	@Override public String analyticsSettingReport3() {
		return settings.getReport3();
	}

	@Override public void analyticsSettingReport3(String value) {
		settings.setReport3(value);
	}

	@Override public String analyticsSettingReport4() {
		return settings.getReport4();
	}

	@Override public void analyticsSettingReport4(String value) {
		settings.setReport4(value);

	}

	@Override public int clonedRealPf() {
		return settings.getClonedRealPf();
	}

	@Override public void clonedRealPf(int value) {
		boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
		int current = settings.getClonedRealPf();
		// With the registry flag off, storing the value already held is skipped: current 3 and
		// value 3 returns without a reset, while value 4 stores 4 and then resets the cloned
		// portfolio.
		if (!jalvaTraEnabled) {
			if (current == value) {
				return;
			}
		}
		settings.setClonedRealPf(value);
		PortfolioRegistry.getInstance().resetClonedPortfolio();
	}

	@Override public String getECSymbolFromConId(int conId) {
		// The lookup runs before the id check; no matching context or an id of zero or below gives
		// an empty string.
		OrderContext oc = TradingClient.getInstance().getOrderContexts().find(conId);
		return oc == null || conId <= 0
				? ""
				: oc.getSymbol();
	}

	@Override public jalvatra.api.AccountITF getCurrentAccount() {
		return currentAccount;
	}

}
