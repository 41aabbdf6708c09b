package app.jalvatra;

import feature.configure.FeatureOption;

import jclient.TradingClient;

import jalvatra.api.AccountITF;

/**
 * Views the client's current account, read on every call rather than stored.
 */
class CurrentAccount implements jalvatra.api.AccountITF {

	final AnalyticsSettingsAdapter owner;

	CurrentAccount(AnalyticsSettingsAdapter owner) {
		this.owner = owner;
	}

	@Override public String account() {
		TradingClient usmPanel = TradingClient.getInstance();
		return usmPanel.getAccount();
	}

	@Override public String displayName() {
		return FeatureOption.forAccount(account()).getDisplayName();
	}

	@Override public boolean equals(Object other) {
		boolean jalvaTraEnabled = JalvaTraRegistry.isEnabled;
		boolean isAccount = other instanceof jalvatra.api.AccountITF;

		// With the feed disabled, equal to any AccountITF with the same account id. Anything that
		// is not an AccountITF is never equal.
		if (!jalvaTraEnabled) {
			if (isAccount) {
				return account().equals(((jalvatra.api.AccountITF) other).account());
			}
		}
		return isAccount;
	}

	// The account id is read on every call and, with the feed enabled, every AccountITF is equal,
	// so the hash cannot depend on the account.
	@Override public int hashCode() {
		return jalvatra.api.AccountITF.class.hashCode();
	}
}
