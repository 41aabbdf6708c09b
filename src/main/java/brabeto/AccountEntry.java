package brabeto;

import jalrotor.AccountType;

import jalvatra.api.AccountITF;

/**
 * The real portfolio of one account, with the account it belongs to.
 */
public class AccountEntry extends PortfolioModel {

	private final AccountITF account;

	public AccountEntry(AccountType type, AccountITF account) {
		super(type);
		this.account = account;
	}

	public AccountITF getAccountInfo() {
		return account;
	}
}
