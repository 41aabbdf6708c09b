package feature.hedgesvc;

import jalrotor.Account;

/** The positions of one account submitted together to the hedge service. */
public class HedgeSession {
	private final Account account;

	public HedgeSession(Account account) {
		this.account = account;
	}

	public Account getAccount() {
		return account;
	}
}
