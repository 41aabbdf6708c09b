package jfa.profiles;

import java.io.Serializable;

/**
 * One account's share of an allocation profile: the account and its amount (shares, percent or
 * ratio, by the profile's type), and the side when it differs from the order's.
 */
public class Allocation implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Placeholder allocation of an unresolved account. */
	public static final Allocation DEFAULT = new Allocation("", 0.0);
	/** No allocation. */
	public static final Allocation NONE = new Allocation(null, 0.0);

	private final String acct;
	private final double amount;
	private char side;

	public Allocation(String acct, double amount) {
		this.acct = acct;
		this.amount = amount;
	}

	public Allocation(String acct, double amount, char side) {
		this(acct, amount);
		this.side = side;
	}

	/** True when the set holds at least one profile. */
	public static boolean hasProfiles(AllocationProfileSet profiles) {
		return profiles != null && !profiles.isEmpty();
	}

	public String getAccount() {
		return acct;
	}

	public double getAmount() {
		return amount;
	}

	public double getQuantity() {
		return amount;
	}

	/** FIX side of this account's share, 0 when it follows the order. */
	public char getSide() {
		return side;
	}

	public boolean usesOrderSide() {
		return side == 0;
	}

	public String toString() {
		return acct + ":" + amount;
	}
}
