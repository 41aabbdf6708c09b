package jfa.profiles;

import java.io.Serializable;

/**
 * A named allocation profile: the accounts' shares and how the amounts are read (type 1 percent,
 * 2 ratio, 3 shares).
 */
public class AllocationProfile implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int PERCENTAGES = 1;
	public static final int RATIOS = 2;
	public static final int SHARES = 3;

	private final String name;
	private final ListOfAllocations allocations;
	private final int type;

	public AllocationProfile(String name, ListOfAllocations allocations, int type) {
		this.name = name;
		this.allocations = allocations == null ? new ListOfAllocations() : allocations;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public ListOfAllocations getAllocations() {
		return allocations;
	}

	public int getType() {
		return type;
	}

	/** Share of the total quantity given to an allocation, by the profile type. */
	public double shareOf(Allocation a, double totalQuantity) {
		switch (type) {
		case PERCENTAGES:
			return totalQuantity * a.getAmount() / 100.0;
		case RATIOS:
			double total = allocations.getTotal();
			return total == 0 ? 0 : totalQuantity * a.getAmount() / total;
		default:
			return a.getAmount();
		}
	}

	/** A profile allows an allocation of a clearing entity only when it has accounts to allocate to. */
	public boolean allows(feature.clearing.ClearingEntity entity) {
		return entity != null && !allocations.isEmpty();
	}

	/**
	 * Applies the clearing of an order panel to the profile's allocations of an order of the
	 * quantity: when the clearing allows it, the panel is told (done) to take the allocations.
	 */
	public void applyClearing(jfix.PositionType2 type, double quantity, feature.clearing.ClearingSource clearing,
			Runnable done) {
		if (clearing.isAllowed() && !allocations.isEmpty() && quantity > 0)
			done.run();
	}

	public String toString() {
		return name;
	}
}
