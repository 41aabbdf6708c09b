package norrivio.attribs;

/**
 * Where an order is cleared: by the house (the default), away at another clearing firm (a
 * clearing account is named), or allocated after the trade (an account is named too).
 */
public enum Clearing {
	DEFAULT(false, false),
	AWAY(true, true),
	POST_TRADE_ALLOCATION(true, true);

	private final boolean allowsAccount;
	private final boolean preselected;

	Clearing(boolean allowsAccount, boolean preselected) {
		this.allowsAccount = allowsAccount;
		this.preselected = preselected;
	}

	/** The clearing account field applies. */
	public boolean allowsAccount() {
		return allowsAccount;
	}

	/** The clearing choice is ticked as soon as it is chosen. */
	public boolean isPreselected() {
		return preselected;
	}

	/** Allocated after the trade, to an account group. */
	public boolean isGroup() {
		return this == POST_TRADE_ALLOCATION;
	}

	public boolean isAway() {
		return this == AWAY;
	}
}
