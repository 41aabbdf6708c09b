package jalrotor;

import brabeto.PortfolioModel;

/**
 * An account of the client with its portfolio; ALL stands for all accounts together.
 */
public class Account {

	public static final Account ALL = new Account("All", AccountType.PRIMARY);

	private final String id;
	private final AccountType type;

	public Account(String id, AccountType type) {
		this.id = id;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return id;
	}

	public PortfolioModel getPortfolio() {
		return type.getPortfolio();
	}

	public String toString() {
		return id;
	}
}
